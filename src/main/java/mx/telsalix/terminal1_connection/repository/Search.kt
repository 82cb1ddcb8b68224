/*
 * Builds a 'search=' term, URL-encoding the text as UTF-8 first.
 */
package mx.telsalix.terminal1_connection.repository

import java.net.URLEncoder

class Search(val search: String) {
    override fun toString(): String {
        return "search=${URLEncoder.encode(search, "utf-8")}"
    }
}
