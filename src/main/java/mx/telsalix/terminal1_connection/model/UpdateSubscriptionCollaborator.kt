/*
 * Serializable model of optional occupation text and a canUsePoints flag, both null by default.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSubscriptionCollaborator(
    var occupation: String? = null,
    var canUsePoints: Boolean? = null
)
