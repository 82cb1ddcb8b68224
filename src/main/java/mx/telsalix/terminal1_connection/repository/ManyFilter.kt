/*
 * Repeats one field per value as query text, e.g. 'status=1&status=2'.
 */
package mx.telsalix.terminal1_connection.repository

class ManyFilter<T>(val field: String, val values: Set<T>) {
    override fun toString(): String {
        return values.joinToString(separator = "&") { "$field=$it" }
    }
}
