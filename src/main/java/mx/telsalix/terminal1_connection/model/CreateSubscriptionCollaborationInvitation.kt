/*
 * Serializable invitee record of first name, last name and email; occupation is optional and
 * defaults to null.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateSubscriptionCollaborationInvitation(
    var firstName: String,
    var lastName: String,
    var email: String,
    var occupation: String?= null
)
