/*
 * Holds an invitee's name, email and optional occupation; occupation decodes as null when absent.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateCollaborationInvitation(
    var firstName: String,
    var lastName: String,
    var email: String,
    var occupation: String? = null
)
