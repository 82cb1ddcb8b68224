/*
 * Pairs Page metadata with the items of one fetched page.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class Paginated<T> (
    var page: Page,
    var result: List<T>,
)
