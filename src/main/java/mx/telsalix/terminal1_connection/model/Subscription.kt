/*
 * Holds a serializable, parcelable subscription record and derives money totals from it. total and
 * firstAmountTotal apply the same seat-and-tax formula to price and firstAmount respectively, and
 * totalCoupon deducts couponAmount from total. All three are recomputed on each access and are
 * null when their source amount is null.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Subscription(
    override val id: Int,
    val plan: Int,
    val collaborator: Int,
    @Serializable(with = SubscriptionStatusSerializer::class)
    val status: SubscriptionStatus,
    val building: Int? = null,
    val seats: Int,
    val price: Money? = null,
    val points: Int,
    val taxes: List<Tax>,
    val collaborations: List<SubscriptionCollaborator>,
    val coupon: Int? = null,
    val couponAmount: Money? = null,
    val firstAmount: Money? = null
) : Model, Parcelable {

    // Price for all seats plus every tax percentage applied to that subtotal
    val total: Money?
        get() = price?.let {
            // Each tax is taken from the untaxed subtotal, so rates add rather than compound, and
            // divide keeps the product's scale, rounding half-even. E.g. 10.00 × 3 seats = 30.00,
            // a 16% tax adds 4.80, giving 34.80.
            val amount = it.amount
                .multiply(BigDecimal(seats))
                .let { subTotal ->
                    val taxesList = taxes.map { tax ->
                        subTotal.multiply(tax.percent)
                            .divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                    }

                    taxesList.fold(subTotal) { total, value ->
                        total.add(value)
                    }
                }

            Money(amount, it.currencyCode)
        }

    // Total minus the coupon amount, never below zero
    val totalCoupon : Money?
        get() = total?.let {
            // Without a coupon the total is returned unchanged; a 40 coupon against 34.80 yields 0
            // rather than -5.20.
            couponAmount?.let { coupon ->
                val couponAmount = it.amount.subtract(coupon.amount)
                Money(couponAmount.coerceAtLeast(BigDecimal("0")), it.currencyCode)
            } ?: it
        }

    val firstAmountTotal: Money?
        get() = firstAmount?.let {
            // Repeats the total formula, including per-tax rounding, but starts from firstAmount,
            // so the two stay consistent only if edited together.
            val amount = it.amount
                .multiply(BigDecimal(seats))
                .let { subTotal ->
                    val taxesList = taxes.map { tax ->
                        subTotal.multiply(tax.percent)
                            .divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                    }

                    taxesList.fold(subTotal) { total, value ->
                        total.add(value)
                    }
                }

            Money(amount, it.currencyCode)
        }
}
