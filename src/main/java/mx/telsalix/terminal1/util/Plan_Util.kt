/*
 * Builds a plan's displayed price. seatPrice adds every tax to the base price, and the two display
 * functions put a "$" and the styled amount in front of a period label. displayPrice always uses
 * the monthly label. displayAttributedPrice chooses the label from the interval type and count.
 */
package mx.telsalix.terminal1.util

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import java.math.BigDecimal
import java.math.RoundingMode

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.Plan
import mx.telsalix.terminal1_connection.model.PlanIntervalType

/**
 * The suffix is always the monthly-per-person text, whatever the plan's interval; use
 * displayAttributedPrice when the interval matters.
 */
fun Plan.displayPrice(context: Context, color: Color = black): AnnotatedString {
    val priceStyle =
        SpanStyle(
            color = color,
            fontSize =16.sp,
            fontWeight = FontWeight.Bold)
    val priceStyle2 =
        SpanStyle(
            color = color,
            fontSize =11.sp,
            fontWeight = FontWeight.Normal)

    return AnnotatedString("$", spanStyle = priceStyle)
        .plus(seatPrice.display(color))
        .plus(AnnotatedString(" ${context.resources.getString(R.string.monthly_person)}"
        , spanStyle = priceStyle2))
}

/**
 * Each tax is a percentage of the base price, not of the running total, so taxes do not compound.
 * With no taxes the price is returned unchanged, in the base price's currency.
 */
val Plan.seatPrice: Money get() {
    val taxesAmount = taxes.map {
        // BigDecimal multiplication adds the scales, e.g. 100.00 × 16 = 1600.00 at scale 2.
        val taxAmount = (price.amount * it.percent)
        // divide with only a RoundingMode keeps the dividend's scale and rounds half-even, e.g.
        // 1600.00 / 100 = 16.00; for 99.99 × 16 = 1599.84, the result is 15.9984, kept exactly at
        // scale 4.
        taxAmount.divide(BigDecimal(100), RoundingMode.HALF_EVEN)
    }
    // Continuing the example, 100.00 + 16.00 gives 116.00.
    var fullAmount = price.amount
    taxesAmount.forEach {
        fullAmount += it
    }

    return Money(amount = fullAmount, currencyCode = price.currencyCode)
}

fun Plan.displayAttributedPrice(context: Context, color: Color = black): AnnotatedString {
    val priceStyle =
        SpanStyle(
            color = color,
            fontSize =16.sp,
            fontWeight = FontWeight.Bold)
    val priceStyle2 =
        SpanStyle(
            color = color,
            fontSize =11.sp,
            fontWeight = FontWeight.Normal)
    val prefix = AnnotatedString("$", spanStyle = priceStyle).plus(seatPrice.display(color))

    // This when is an expression with no else, so PlanIntervalType must have exactly these five
    // cases; adding a case needs a new branch here. A count of 1 picks the singular text; any
    // other count, including 0, picks the plural text with the count filled in.
    return when(interval.type) {
        PlanIntervalType.Hour -> {
            if (intervalCount == 1) {
                prefix.plus(AnnotatedString(
                    context.resources.getString(R.string.each_hour_per_person), spanStyle = priceStyle2))
            } else {
                // Hour is the only branch that passes the count as a String, while the others pass
                // the Int, so each resource's placeholder must accept the type it is given.
                prefix.plus(AnnotatedString(
                    context.resources.getString(R.string.each_interval_hour, intervalCount.toString()), spanStyle = priceStyle2))
            }
        }
        PlanIntervalType.Day -> {
            if (intervalCount == 1) {
                prefix.plus(AnnotatedString(
                    context.resources.getString(R.string.per_day_per_person), spanStyle = priceStyle2))
            } else {
                prefix.plus(AnnotatedString(
                    context.resources.getString(R.string.each_interval_days, intervalCount), spanStyle = priceStyle2))
            }
        }
        PlanIntervalType.Week -> {
            if (intervalCount == 1) {
                prefix.plus(AnnotatedString(
                    context.resources.getString(R.string.per_week_per_person), spanStyle = priceStyle2))
            } else {
                prefix.plus(AnnotatedString(
                    context.resources.getString(R.string.each_interval_weeks, intervalCount), spanStyle = priceStyle2))
            }
        }
        PlanIntervalType.Month -> {
            if (intervalCount == 1) {
                // Unlike the other singular labels, this one has a leading space, matching
                // displayPrice.
                prefix.plus(AnnotatedString(" ${context.resources.getString(R.string.monthly_person)}", spanStyle = priceStyle2))
            } else {
                prefix.plus(AnnotatedString(
                    context.resources.getString(R.string.each_interval_months, intervalCount), spanStyle = priceStyle2))
            }
        }
        PlanIntervalType.Year -> {
            if (intervalCount == 1) {
                prefix.plus(AnnotatedString(
                    context.resources.getString(R.string.per_year_per_person), spanStyle = priceStyle2))
            } else {
                prefix.plus(AnnotatedString(
                    context.resources.getString(R.string.each_interval_years, intervalCount), spanStyle = priceStyle2))
            }
        }
    }
}
