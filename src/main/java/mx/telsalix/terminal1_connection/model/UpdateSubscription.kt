/*
 * Serializable model of three optional integers, building, seats and coupon, each null by default.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSubscription(
    var building: Int? = null,
    var seats: Int? = null,
    var coupon: Int? = null
)
