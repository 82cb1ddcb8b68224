/*
 * Renders paging parameters as a query string, checking get_all first, then page and size, then
 * offset and limit.
 */
package mx.telsalix.terminal1_connection.model

class PageRequest(
    val page: Int?,
    val size: Int?,
    val offset: Int? = null,
    val limit: Int? = null,
    val all: Boolean = false
) {
    override fun toString(): String {
        if (all) return "get_all=true"
        if (page != null)
            return "page=$page${size?.let { "&page_size=$it" }.orEmpty()}"
        val parts = mutableListOf<String>()
        if (offset != null)
            parts.add("offset=$offset")
        if (limit != null)
            parts.add("limit=$limit")
        // With both offset and limit null this yields an empty string.
        return parts.joinToString("&")
    }

    companion object {
        /**
         * The zero page and size are never rendered because all returns first in toString.
         */
        val all get() = PageRequest(0, 0, all = true)
    }
}
