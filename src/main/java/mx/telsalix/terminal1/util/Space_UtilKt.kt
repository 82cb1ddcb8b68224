/*
 * Helpers for spaces: a localized type label, a badge color and an analytics name, plus prices.
 * getTotal adds building taxes to the base price. displayPrice builds on that tax-inclusive total,
 * while displayMonthPrice uses the untaxed monthly interval price. Both apply a coupon's percent
 * and then its fixed amount, floor the result at zero, and build a Compose string from an optional
 * struck-through original price, a large dollar sign, the amount spans and a unit suffix.
 */
package mx.telsalix.terminal1.util

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import java.math.BigDecimal
import java.math.RoundingMode

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.SpaceTypeAnalytics
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.BoneDark
import mx.telsalix.terminal1.ui.theme.GreyRegular
import mx.telsalix.terminal1.ui.theme.White
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.PlanIntervalType
import mx.telsalix.terminal1_connection.model.Space
import mx.telsalix.terminal1_connection.model.SpaceDetail
import mx.telsalix.terminal1_connection.model.SpaceType

/**
 * Any type other than Office is labelled as a meeting room, and the badge color and analytics name
 * below follow the same two-way split.
 */
fun SpaceType.getType(context: Context):String {
    return if (this == SpaceType.Office) {
        context.resources.getString(R.string.office)
    } else {
        context.resources.getString(R.string.meetingroom)
    }
}

fun SpaceType.getColorBadge() : Color {

    return if (this == SpaceType.Office) {
        Black
    } else {
        BoneDark
    }

}

fun Space.displayPrice(context: Context, color:Color = Black,coupon:Coupon? = null): AnnotatedString {

    val largeCurrency = SpanStyle(
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    val lessCurrency = SpanStyle(
        color = color,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
    val colorGrey = if (color == White) White else GreyRegular
    val styleBy = SpanStyle(
        color = colorGrey,
        fontSize = 11.sp,
        fontWeight = FontWeight.Light,
        textDecoration = TextDecoration.LineThrough
    )
    // Taxes are already included here, so the coupon discounts the taxed amount.
    var total = this.getTotal()
    // Starts empty, so without an applicable coupon no struck-through original price appears.
    var TotalWithOutDecimalAnnotated: AnnotatedString = AnnotatedString("", lessCurrency)
    var AmountDecimalAnnotated = total.display(color)
    val displayAuxiliar = if (type == SpaceType.Office) context.resources.getString(R.string.day) else context.resources.getString(R.string.hour_slash)
    val messageAnnotated = AnnotatedString(displayAuxiliar, lessCurrency)

    // A coupon that lists contract plans leaves this price unchanged; only coupons with an empty
    // plan list are applied.
    if (coupon != null && coupon.contractPlans.isEmpty()) {

        // Original price is shown struck through before the discounted one
        TotalWithOutDecimalAnnotated = AnnotatedString("$${total.minimumFormattedAmount()}", styleBy)
        val pertenge = coupon.percent
        if (pertenge != null) {
            val priceGlobal = total.amount
            val percentCalculate = total.amount.multiply(pertenge)
            // The quotient keeps the product's scale, rounded half-even. For example, 200.00 at 15
            // percent gives 3000.00 / 100 = 30.00, so the new price is 170.00.
            val retorno = percentCalculate.divide(BigDecimal(100), RoundingMode.HALF_EVEN)
            val newPrice = priceGlobal.subtract(retorno)

            // Any discount at or beyond the full price yields zero, never a negative amount. The
            // currency is taken from the space's base price.
            total = Money(if (newPrice <= BigDecimal.ZERO) BigDecimal.ZERO else newPrice, price.currencyCode)
        }
        // The fixed amount is subtracted after the percent, so it applies to the already
        // discounted value. For example, 200.00 with 10 percent and 50 off gives 180.00 and then
        // 130.00.
        val fixed = coupon.amount
        if (fixed != null) {
            val newPrice = total.amount.subtract(fixed.amount)
            total = Money(if (newPrice <= BigDecimal.ZERO) BigDecimal.ZERO else newPrice, price.currencyCode)
        }
        AmountDecimalAnnotated = total.display(color)
    }

    // Span order is the struck-through original (if any), "$", the amount, then the per-day or
    // per-hour suffix.
    TotalWithOutDecimalAnnotated = TotalWithOutDecimalAnnotated.plus(AnnotatedString("$", largeCurrency))
    TotalWithOutDecimalAnnotated = TotalWithOutDecimalAnnotated.plus(AmountDecimalAnnotated)
    TotalWithOutDecimalAnnotated = TotalWithOutDecimalAnnotated.plus(messageAnnotated)

    return TotalWithOutDecimalAnnotated
}

/**
 * Returns null unless the space is an Office that has a Month interval price. Unlike displayPrice,
 * no taxes are added, and any non-null coupon is applied whatever its contract plan list holds.
 */
fun Space.displayMonthPrice(context: Context, color:Color = Black,coupon:Coupon? = null): AnnotatedString? {

    val largeCurrency = SpanStyle(
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    val lessCurrency = SpanStyle(
        color = color,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
    val colorGrey = if (color == White) White else GreyRegular
    val styleBy = SpanStyle(
        color = colorGrey,
        fontSize = 11.sp,
        fontWeight = FontWeight.Light,
        textDecoration = TextDecoration.LineThrough
    )

    if (this.type == SpaceType.Office) {
        // The first Month interval wins if several are present.
        val price = intervalPrices.firstOrNull { it.interval.type == PlanIntervalType.Month }?.price

        price?.let {
            var total = it
            var TotalWithOutDecimalAnnotated: AnnotatedString = AnnotatedString("", lessCurrency)
            var AmountDecimalAnnotated = total.display(color)
            val displayAuxiliar = context.resources.getString(R.string.month)
            val messageAnnotated = AnnotatedString(displayAuxiliar, lessCurrency)

            if (coupon != null) {

                // Original price is shown struck through before the discounted one
                TotalWithOutDecimalAnnotated = AnnotatedString("$${total.getDisplay()}", styleBy)
                val percent = coupon.percent
                if (percent != null) {
                    val priceGlobal = total.amount
                    val percentCalculate = total.amount.multiply(percent)
                    val retorno = percentCalculate.divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                    val newPrice = priceGlobal.subtract(retorno)
                    // The currency comes from the space's base price, not from the monthly
                    // interval price.
                    total = Money(if (newPrice <= BigDecimal.ZERO) BigDecimal.ZERO else newPrice, this.price.currencyCode)
                }
                val fixed = coupon.amount
                if (fixed != null) {
                    val newPrice = total.amount.subtract(fixed.amount)
                    total = Money(if (newPrice <= BigDecimal.ZERO) BigDecimal.ZERO else newPrice, this.price.currencyCode)
                }
                AmountDecimalAnnotated = total.display(color)
            }

            TotalWithOutDecimalAnnotated = TotalWithOutDecimalAnnotated.plus(AnnotatedString("$", largeCurrency))
            TotalWithOutDecimalAnnotated = TotalWithOutDecimalAnnotated.plus(AmountDecimalAnnotated)
            TotalWithOutDecimalAnnotated = TotalWithOutDecimalAnnotated.plus(messageAnnotated)

            return TotalWithOutDecimalAnnotated
        }

    }

    return null
}

fun Space.getTotal(): Money {
        // Each tax is computed on the base price on its own, so taxes do not compound. Each is
        // rounded half-even to the scale of its product.
        val totalTaxes = floor.building.taxes.map { price.amount.multiply(it.percent).divide(BigDecimal(100), RoundingMode.HALF_EVEN) }
        // Copying through the string keeps the base amount's scale. With no taxes, the base price
        // is returned as is.
        val totals = BigDecimal(price.amount.toString())
        var total = totals
        // For example, a base of 100.00 with taxes of 16 and 3 gives 16.00 and 3.00, so the total
        // is 119.00.
        totalTaxes.forEach {
            total = total.add(it)
        }

        return Money(total, price.currencyCode)
    }

/**
 * Same rule as Space.getTotal.
 */
fun SpaceDetail.getTotal(): Money {
        val totalTaxes = floor.building.taxes.map { price.amount.multiply(it.percent).divide(BigDecimal(100), RoundingMode.HALF_EVEN) }
        val totals = BigDecimal(price.amount.toString())
        var total = totals
        totalTaxes.forEach {
            total = total.add(it)
        }

        return Money(total, price.currencyCode)
    }

fun Space.getAnalyticsDisplay(): String {
        return if (type == SpaceType.Office) {
            SpaceTypeAnalytics.OFFICE.display
        } else {
            SpaceTypeAnalytics.MEETING.display
        }
    }
fun SpaceDetail.getAnalyticsDisplay(): String {
        return if (type == SpaceType.Office) {
            SpaceTypeAnalytics.OFFICE.display
        } else {
            SpaceTypeAnalytics.MEETING.display
        }
    }
