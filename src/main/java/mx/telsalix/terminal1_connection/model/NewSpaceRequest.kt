/*
 * Serializable new-space request; capacity and detail have no defaults, so construction and
 * decoding both require them.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class NewSpaceRequest(
    var name: String? = null,
    var email: String? = null,
    var capacity: String,
    var building: Int? = null,
    var detail: String
)
