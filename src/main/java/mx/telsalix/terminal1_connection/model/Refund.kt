/*
 * Holds points, the part used, a deposit status, a creation time and an optional expiration and
 * payment.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * OffsetDateTime has no built-in kotlinx.serialization support, so both time fields name a
 * serializer explicitly.
 */
@Parcelize
@Serializable
data class Refund(
    override val id: Int,
    var payment: ThinPayment? = null,
    var points: Int,
    var used: Int,
    @Serializable(with = PointsDepositStatusSerializer::class)
    var status: PointsDepositStatus,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var expiration: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val created: OffsetDateTime
) : Model, Parcelable
