/*
 * Serializable paging metadata that converts its next or previous marker into a PageRequest for
 * the adjacent page, or null when that marker is null.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class Page(
    val count: Int,
    var next: Int?,
    val previous: Int?,
    val pagination: Int? = null,
) {
    val hasMore: Boolean
        get() = next != null

    fun nextPage(size: Int? = null): PageRequest? = next?.let {
        // A null pagination counts as not 1, so next=3 and size=20 give offset=3&limit=20 when
        // pagination is 1 and page=3&page_size=20 otherwise.
        if (pagination?.let { it == 1 }== true) {
            PageRequest(null, null, offset = next, limit = size)
        } else {
            PageRequest(page = next, size)
        }
    }

    fun previousPage(size: Int? = null): PageRequest? = previous?.let {
        if (pagination?.let { it == 1 }== true) {
            PageRequest(null, null, offset = previous, limit = size)
        } else {
            PageRequest(page = previous, size)
        }
    }
}
