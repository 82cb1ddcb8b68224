/*
 * Holds the current password and its replacement as one serializable pair.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class ChangePassword(
    var password: String,
    var newPassword:String
)
