/*
 * Serializable model that carries one mutable email string.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class CollaboratorPasswordRecovery(
    var email: String,
)
