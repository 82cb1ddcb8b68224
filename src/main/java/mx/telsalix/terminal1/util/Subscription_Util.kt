/*
 * Builds the styled total text for a subscription card, with the coupon applied. There are two
 * variants, with black or white styling. A positive first amount is shown as money after the
 * coupon. A zero or negative one is shown as the coupon total, or else as points with a credits
 * label.
 */
package mx.telsalix.terminal1.util

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import java.math.BigDecimal
import java.math.RoundingMode
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.Subscription

/**
 * The discount is written back into this subscription's firstAmountTotal, so the stored amount
 * drops again on each call with the same coupon. The result is null when firstAmountTotal is null.
 */
fun Subscription.totalContractBlackDisplay(coupon: Coupon?, context: Context): AnnotatedString? {
    val spanStyle = SpanStyle(color = black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val spanStyleTiny = SpanStyle(color = black, fontSize = 11.sp, fontWeight = FontWeight.Bold)
    val firstAmountTotal = this.firstAmountTotal

    if (firstAmountTotal != null) {
        if (firstAmountTotal.amount > BigDecimal(0)) {
            val amount = coupon?.amount
            // A fixed coupon amount comes off before any percent, so the percent applies to what
            // is left. For example, 100.00 with 10.00 off gives 90.00.
            if (amount != null) {
                firstAmountTotal.amount =
                    firstAmountTotal.amount.subtract(amount.amount)
            }
            val percent = coupon?.percent
            if (percent != null) {
                // The amount is multiplied by the percent before dividing by 100, so a percent
                // without decimals still takes its share off.
                firstAmountTotal.amount =
                    firstAmountTotal.amount.subtract(
                        firstAmountTotal.amount.multiply(percent).divide(
                            BigDecimal(
                                100
                            ), RoundingMode.HALF_EVEN
                        )
                    )
            }
            // The displayed value is clamped at zero, while the stored amount may stay negative.
            // For example, 50.00 with 60.00 off stores -10.00 and shows 0. The total must be
            // non-null on this path, or !! throws NullPointerException.
            val money = firstAmountTotal.let {
                Money(
                    if (it.amount > BigDecimal(0)) it.amount else BigDecimal(
                        0
                    ),
                    total!!.currencyCode
                )
            }

            return AnnotatedString("$", spanStyle) +
                    money.display(black)

        } else {
            val str = AnnotatedString(points.toString(), spanStyle) +
                    AnnotatedString(context.resources.getString(R.string.credits), spanStyleTiny)

            // A coupon total above zero takes precedence over the points text. A null or
            // non-positive one falls back to the points followed by the smaller credits label.
            return totalCoupon?.takeIf { it.amount > BigDecimal(0) }?.let {
                it.display()
            } ?: str
        }
    }
    return null
}

/**
 * Same arithmetic, same in-place change to firstAmountTotal, and same fallbacks as
 * totalContractBlackDisplay. The "$" and credits text use white here, while the money part is
 * still rendered with black.
 */
fun Subscription.totalPlanDisplay(coupon: Coupon?, context: Context): AnnotatedString? {
    val spanStyle = SpanStyle(color = white, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val spanStyleTiny = SpanStyle(color = white, fontSize = 11.sp, fontWeight = FontWeight.Bold)
    val firstAmountTotal = this.firstAmountTotal

    if (firstAmountTotal != null) {
        if (firstAmountTotal.amount > BigDecimal(0)) {
            val amount = coupon?.amount
            if (amount != null) {
                firstAmountTotal.amount =
                    firstAmountTotal.amount.subtract(amount.amount)
            }
            val percent = coupon?.percent
            if (percent != null) {
                firstAmountTotal.amount =
                    firstAmountTotal.amount.subtract(
                        firstAmountTotal.amount.multiply(percent).divide(
                            BigDecimal(
                                100
                            ), RoundingMode.HALF_EVEN
                        )
                    )
            }
            val money = firstAmountTotal.let {
                Money(
                    if (it.amount > BigDecimal(0)) it.amount else BigDecimal(
                        0
                    ),
                    total!!.currencyCode
                )
            }

            return AnnotatedString("$", spanStyle) +
                    money.display(black)

        } else {
            val str = AnnotatedString(points.toString(), spanStyle) +
                    AnnotatedString(context.resources.getString(R.string.credits), spanStyleTiny)

            return totalCoupon?.takeIf { it.amount > BigDecimal(0) }?.let {
                it.display()
            } ?: str
        }
    }
    return null
}
