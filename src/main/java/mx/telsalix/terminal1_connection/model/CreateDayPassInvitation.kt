/*
 * Serializable invitation data with a required day pass number and an optional collaborator number
 * and email.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateDayPassInvitation(
	var dayPass: Int,
	var collaborator: Int? = null,
	var email: String? = null
)
