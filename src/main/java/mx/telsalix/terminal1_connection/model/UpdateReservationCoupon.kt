/*
 * Serializable holder of four nullable values; @SerialName means encoding and decoding use
 * subscription, pointsReservation and collaboratorPoints instead of the property names.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateReservationCoupon(
    @SerialName("subscription") var subscriptionId: Int?,
    @SerialName("pointsReservation") var reservationId: Int?,
    @SerialName("collaboratorPoints") var useBalance: Boolean?,
    var coupon: Int?
)
