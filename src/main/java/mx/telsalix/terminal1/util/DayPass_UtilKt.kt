/*
 * Builds Compose AnnotatedString price labels for buildings, day passes and day pass details. Each
 * label starts with a bold 16sp "$" followed by the amount as rendered by the Money display
 * extensions, and some add a localized per-day-per-person suffix in an 11sp normal style. When the
 * amount is missing, the result is a single space in the function's style, so the label still has
 * content. The functions share no state.
 */
@file:JvmName("DayPass_UtilKt")

package mx.telsalix.terminal1.util

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import java.math.RoundingMode
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.DayPass
import mx.telsalix.terminal1_connection.model.DayPassDetail
import mx.telsalix.terminal1_connection.model.Money

/**
 * The total follows the "$" with no null check, and then come a space and the per-day-per-person
 * string. Both styles use the given color.
 */
fun Building.displayPrice(context: Context, color: Color = black): AnnotatedString {
    val boldStyle = SpanStyle(
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    val smallStyle = SpanStyle(
        color = color,
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal
    )
    return AnnotatedString("$", boldStyle)
        .plus(total.display(color))
        .plus(AnnotatedString(" ${context.resources.getString(R.string.per_day_per_person)}", smallStyle))
}

/**
 * This is the same as Building.displayPrice without the suffix, so it needs no Context.
 */
fun Building.displayOnlyPrice(color: Color = black): AnnotatedString {
    val boldStyle = SpanStyle(
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    return AnnotatedString("$", boldStyle)
        .plus(total.display(color))
}

fun DayPass.displayPrice(color: Color = black): AnnotatedString {
    val style = SpanStyle(
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    // Copying the properties into locals lets the null checks below smart-cast them.
    val amount = amount
    val couponAmount = couponAmount
    // With a coupon, the coupon is subtracted and the currency of the amount is kept. For example,
    // 500 minus 100 shows 400. A coupon with no amount falls through to the blank branch.
    return if (amount != null && couponAmount != null) {
        val newamount = Money(amount.amount.subtract(couponAmount.amount), amount.currencyCode)
        AnnotatedString("$", style).plus(newamount.display(color))
    } else if (amount != null) {
        AnnotatedString("$", style).plus(amount.display(color))
    } else {
        AnnotatedString(" ", style)
    }
}

fun DayPass.displaySinglePassPrice(invitations: Int, myPass: Boolean = false, color: Color = greyDark): AnnotatedString {
    val style = SpanStyle(
        color = color,
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal
    )
    return amount?.let {
        // Own pass counts once; otherwise the share of every invited guest
        val quantity = if (myPass) 1 else invitations - 1
        // BigDecimal.divide with a rounding mode keeps the scale of the dividend. For example,
        // 100.00 with 3 invitations gives 33.33, and then 66.66 for a quantity of 2. invitations
        // must be nonzero, or divide throws ArithmeticException.
        val per = it.amount.divide(invitations.toBigDecimal(), RoundingMode.HALF_EVEN)
        val gp = per.multiply(quantity.toBigDecimal())
        val newamount = Money(gp, it.currencyCode)
        newamount.contractDisplayAttributed(color = color)
    } ?: AnnotatedString(" ", style)
}

fun DayPass.displayDiscountPrice(color: Color = greyDark): AnnotatedString {
    val style = SpanStyle(
        color = color,
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal
    )
    // Shows the coupon on its own in the small style, or a blank when there is none.
    return couponAmount?.contractDisplayAttributed(color = color) ?: AnnotatedString(" ", style)
}

fun DayPassDetail.displayPrice(context: Context, color: Color = black): AnnotatedString {
    val boldStyle = SpanStyle(
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    val smallStyle = SpanStyle(
        color = color,
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal
    )
    // This matches Building.displayPrice, but the amount is nullable, and the blank fallback uses
    // the bold style.
    return amount?.let { AnnotatedString("$", boldStyle).plus(it.display(color))
        .plus(AnnotatedString(" ${context.resources.getString(R.string.per_day_per_person)}", smallStyle)) }
        ?: AnnotatedString(" ", boldStyle)
}
