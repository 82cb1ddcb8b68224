package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

/**
 * Without defaults every key must be present when decoding, though values may be null.
 */
@Serializable
data class UpdateReservationCoupon(
    var subscription: Int?,
    var pointsReservation: Int?,
    var collaboratorPoints: Boolean?,
    var coupon: Int?
)
