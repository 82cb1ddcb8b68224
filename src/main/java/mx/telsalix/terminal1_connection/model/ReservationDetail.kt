/*
 * Holds one reservation's details, serializable through kotlinx.serialization with custom
 * serializers for its dates, times and status, and passable between Android components as a
 * Parcelable. The total and totalCoupon getters recompute prices on every read from amount, taxes
 * and couponAmount, and totalCoupon builds on total. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, with the same presence flags. Any field that is added,
 * removed or moved needs the same change on both sides, or every later field is read from the
 * wrong position.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class ReservationDetail(
    override val id: Int,
    var space: Space,
    var owner: Int,
    @Serializable(LocalDateSerializer::class)
    val fromDate: LocalDate? = null,
    @Serializable(LocalDateSerializer::class)
    val toDate: LocalDate? = null,
    @Serializable(OffsetDateTimeSerializer::class)
    val start: OffsetDateTime? = null,
    @Serializable(OffsetDateTimeSerializer::class)
    val end: OffsetDateTime? = null,
    @Serializable(ReservationStatusSerializer::class)
    var status: ReservationStatus,
    val groupSize: Int,
    val subscription: Int? = null,
    var pointsReservation: Int? = null,
    var collaboratorPoints: Boolean,
    val contractPlan: Int? = null,
    val contract: Int? = null,
    val amount: Money? = null,
    val points: Int,
    val taxes: List<Tax>,
    var coupon: Int? = null,
    val couponAmount: Money? = null,
    val firstAmount: Money? = null,
    val lastAmount: Money? = null
) : Model, Parcelable {
    // Amount plus every tax, each tax being a percentage of the amount
    val total: Money?
        get() {
            // A null amount gives a null total, and so a null totalCoupon, even when taxes or a
            // coupon are present.
            if (amount == null) {
                return null
            }
            // Each tax share is amount × percent / 100, rounded HALF_EVEN to the scale of the
            // product, since divide with only a rounding mode keeps the dividend's scale. For
            // example, an amount of 100.00 with a percent of 16 gives 1600.00 / 100 = 16.00.
            val taxesAmount = taxes.map { tax ->
                (amount.amount * tax.percent).divide(BigDecimal(100), RoundingMode.HALF_EVEN)
            }
            
            // The fold starts from the base amount, so an empty tax list yields the amount
            // unchanged. With one 16.00 tax, 100.00 becomes 116.00.
            val taxesTotalAmount = taxesAmount.fold(amount.amount) { result, taxAmount ->
                result + taxAmount
            }
            
            // The result takes the amount's currency code, and tax shares are added to it without
            // any currency check.
            return Money(taxesTotalAmount, amount.currencyCode)
        }
    
    // Total minus the coupon discount, never below zero
    val totalCoupon: Money?
        get() {
            var total = this.total
            // Without a couponAmount the tax-inclusive total is returned as is. Otherwise the
            // discount is clamped at zero, so a total of 116.00 with a 150.00 coupon gives 0. The
            // coupon's currency code is not compared.
            if (total != null && couponAmount != null) {
                total = Money(
                    maxOf(total.amount.subtract(couponAmount.amount), BigDecimal("0")),
                    total.currencyCode
                )
            }
            return total
        }
    
    override fun describeContents(): Int {
        return 0
    }
    
    // Nullable values are preceded by a 0/1 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // Space and status write their own fields inline at this point, and the creator reads them
        // back at the same position.
        space.writeToParcel(dest, flags)
        dest.writeInt(owner)
        // Dates and times go through writeSerializable, which records null on its own, so they
        // carry no separate presence flag.
        dest.writeSerializable(fromDate)
        dest.writeSerializable(toDate)
        dest.writeSerializable(start)
        dest.writeSerializable(end)
        status.writeToParcel(dest, flags)
        dest.writeInt(groupSize)
        if (subscription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subscription)
        }
        if (pointsReservation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // pointsReservation and coupon are var properties, which cannot be smart-cast after
            // the null check, so they need !! here.
            dest.writeInt(pointsReservation!!)
        }
        // The boolean is stored as 1 or 0 and read back as any non-zero value meaning true.
        dest.writeInt(if (collaboratorPoints) 1 else 0)
        if (contractPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contractPlan)
        }
        if (contract == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contract)
        }
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            amount.writeToParcel(dest, flags)
        }
        dest.writeInt(points)
        // The count comes before the entries so the reader knows how many Tax objects follow. An
        // empty list writes only the 0.
        dest.writeInt(taxes.size)
        taxes.forEach { tax -> tax.writeToParcel(dest, flags) }
        if (coupon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(coupon!!)
        }
        if (couponAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            couponAmount.writeToParcel(dest, flags)
        }
        if (firstAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firstAmount.writeToParcel(dest, flags)
        }
        if (lastAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lastAmount.writeToParcel(dest, flags)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationDetail> =
            object : Parcelable.Creator<ReservationDetail> {
                override fun createFromParcel(parcel: Parcel): ReservationDetail {
                    // The arguments are positional in constructor order, and each read consumes
                    // exactly what writeToParcel wrote at that position.
                    return ReservationDetail(
                        parcel.readInt(),
                        parcelableCreator<Space>().createFromParcel(parcel),
                        parcel.readInt(),
                        parcel.readSerializable() as LocalDate?,
                        parcel.readSerializable() as LocalDate?,
                        parcel.readSerializable() as OffsetDateTime?,
                        parcel.readSerializable() as OffsetDateTime?,
                        ReservationStatus.CREATOR.createFromParcel(parcel),
                        parcel.readInt(),
                        run {
                            // A 0 flag returns null without reading a value, matching the writer,
                            // which wrote no value after a 0 flag.
                            if (parcel.readInt() == 0) return@run null
                            parcel.readInt()
                        },
                        run {
                            if (parcel.readInt() == 0) return@run null
                            parcel.readInt()
                        },
                        parcel.readInt() != 0,
                        run {
                            if (parcel.readInt() == 0) return@run null
                            parcel.readInt()
                        },
                        run {
                            if (parcel.readInt() == 0) return@run null
                            parcel.readInt()
                        },
                        run {
                            if (parcel.readInt() == 0) return@run null
                            Money.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readInt(),
                        List(parcel.readInt()) { parcelableCreator<Tax>().createFromParcel(parcel) },
                        run {
                            if (parcel.readInt() == 0) return@run null
                            parcel.readInt()
                        },
                        run {
                            if (parcel.readInt() == 0) return@run null
                            Money.CREATOR.createFromParcel(parcel)
                        },
                        run {
                            if (parcel.readInt() == 0) return@run null
                            Money.CREATOR.createFromParcel(parcel)
                        },
                        run {
                            if (parcel.readInt() == 0) return@run null
                            Money.CREATOR.createFromParcel(parcel)
                        }
                    )
                }
                
                // The array is created empty, filled with nulls, for Parcel to populate when
                // reading typed arrays.
                override fun newArray(size: Int): Array<ReservationDetail?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
