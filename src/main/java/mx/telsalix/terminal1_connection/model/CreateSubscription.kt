/*
 * Serializable holder of plan and seat numbers; building is optional and defaults to null.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateSubscription(
    var plan: Int,
    var building: Int? = null,
    var seats: Int
)
