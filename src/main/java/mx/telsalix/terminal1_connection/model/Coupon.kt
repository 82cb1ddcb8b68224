/*
 * Coupon record that can travel between Android components as a Parcelable and be encoded with
 * kotlinx.serialization, which uses custom serializers for its BigDecimal, date and SpaceType
 * fields.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.math.BigDecimal
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every nullable field defaults to null and may be left out when decoding; the others, including
 * redeemCount and both plan lists, have no default and must always be supplied.
 */
@Parcelize
@Serializable
data class Coupon(
    override val id: Int,
    var code: String,
    @Serializable(with = BigDecimalSerializer::class)
    var percent: BigDecimal? = null,
    val amount: Money? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var fromDate: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var toDate: OffsetDateTime? = null,
    var quantity: Int? = null,
    var limitByCollaborator: Int? = null,
    var onlyFirstReservation: Boolean,
    var space: Int? = null,
    @Serializable(with = SpaceTypeSerializer::class)
    var spaceType: SpaceType? = null,
    var redeemCount: Int,
    var contractPlans: List<CouponContractPlan>,
    var plans: List<CouponPlan>
) : Model, Parcelable
