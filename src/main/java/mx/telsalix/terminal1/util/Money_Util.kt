/*
 * Formats Money amounts as plain strings and as styled Compose AnnotatedStrings. Every styled
 * builder calls minimumFormattedAmount, which uses isWholeNumber to print whole amounts without
 * decimals and other amounts with up to two. The currency code follows each amount as a smaller
 * span.
 */
package mx.telsalix.terminal1.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Currency

import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.GreyLight
import mx.telsalix.terminal1_connection.model.Money

/**
 * Both fraction limits are two, so getDisplay renders 5 as 5.00, unlike the trimmed output of
 * minimumFormattedAmount.
 */
private val formatter = DecimalFormat().apply {
    maximumFractionDigits = 2
    minimumFractionDigits = 2
    currency = Currency.getInstance("MXN")
}

fun Money.getDisplay(): String = formatter.format(amount)

/**
 * Zero and a non-positive scale count as whole at once; otherwise trailing zeros are stripped, so
 * 12.00 is whole and 12.50 is not.
 */
fun BigDecimal.isWholeNumber(): Boolean =
    signum() == 0 || scale() <= 0 || stripTrailingZeros().scale() <= 0

/**
 * 1500 gives 1,500 and 1500.5 gives 1,500.5, because the fractional pattern drops trailing zeros.
 */
fun Money.minimumFormattedAmount(): String =
    if (amount.isWholeNumber()) wholeformattedAmount() else formattedAmount()

fun Money.display(color: Color = Black): AnnotatedString {
    val formattedAmount = AnnotatedString(minimumFormattedAmount(), SpanStyle(color = color, fontSize = 16.sp, fontWeight = FontWeight.Bold))
    // The code's text follows the amount with no space between them.
    val currencySpan = AnnotatedString(currencyCode.currencyCode, SpanStyle(color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold))
    return formattedAmount + currencySpan
}

fun Money.contractDisplayAttributed(color: Color = GreyDark): AnnotatedString {
    val formattedAmount = AnnotatedString("$" + minimumFormattedAmount(), SpanStyle(color = color, fontSize = 16.sp, fontWeight = FontWeight.Normal))
    val currencySpan = AnnotatedString(currencyCode.currencyCode, SpanStyle(color = color, fontSize = 11.sp, fontWeight = FontWeight.Normal))

    return formattedAmount + currencySpan
}

fun Money.contractDisplayAttributedWithDiscount(discount: Money?, color: Color = GreyDark): AnnotatedString {
    val currencySpan = AnnotatedString(currencyCode.currencyCode, SpanStyle(color = color, fontSize = 11.sp, fontWeight = FontWeight.Normal))
    val priceWithoutDiscount = AnnotatedString(
        "$" + minimumFormattedAmount(), SpanStyle(
            color = GreyLight,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textDecoration = TextDecoration.LineThrough
        )
    )
    val mNewMoney = Money(
        amount = amount.subtract(discount?.amount ?: BigDecimal(0)),
        currencyCode = this.currencyCode
    )
    // Clamps at zero, so a discount of 150 on 100 shows $0.
    mNewMoney.amount = if(mNewMoney.amount <= BigDecimal(0)) BigDecimal(0) else mNewMoney.amount
    // The leading space separates it from the struck-through original price.
    val discountPrice = AnnotatedString(" $" + mNewMoney.minimumFormattedAmount(), SpanStyle(color = color, fontSize = 16.sp, fontWeight = FontWeight.Normal))
    return priceWithoutDiscount + discountPrice + currencySpan
}

/**
 * Extra decimals are rounded with DecimalFormat's default half-even mode, so 1.005 prints as 1.
 */
fun Money.formattedAmount(): String = DecimalFormat("#,###.##").format(amount)
fun Money.wholeformattedAmount(): String = DecimalFormat("#,###").format(amount)
