/*
 * Formats payment data for display: card brand icons, the concept and method of a payment, status
 * text and colour, and the styled paid amount. Each function is a standalone extension that reads
 * only its receiver and string resources. Some of them take resources from the passed Context and
 * some from Terminal1Application.instance, so the application instance must exist before those are
 * called.
 */
package mx.telsalix.terminal1.util

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import java.math.BigDecimal

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.error
import mx.telsalix.terminal1_connection.model.PaymentMethod
import mx.telsalix.terminal1_connection.model.PaymentStatus
import mx.telsalix.terminal1_connection.model.ThinPayment

/**
 * Matches the brand text exactly and case-sensitively; any other value falls back to the generic
 * card icon.
 */
fun PaymentMethod.cardImage(): Int {
    return when (brand) {
        "visa" -> R.drawable.visa
        "amex" -> R.drawable.amex
        "mastercard" -> R.drawable.master
        else -> R.drawable.card
    }
}

/**
 * A reservation takes priority over a subscription. A payment with neither gives an empty string.
 */
fun ThinPayment.conceptDisplay(): String {
    reservation?.let {
        return Terminal1Application.instance.resources.getString(R.string.reservation) + " " + it.space.name
    }
    subscription?.let {
        return "Plan ${it.plan.name}"
    }
    return ""
}

/**
 * A null method gives "". Other non-special methods show the method and the last four digits, e.g.
 * "visa **** 4242", or "visa **** " when last4 is null.
 */
fun ThinPayment.paymentMethodDisplay(context: Context): String {
    return method?.let {
        when (it) {
            "spei" -> {
                Terminal1Application.instance.resources.getString(R.string.spei_transfer)
            }
            "points" -> {
                context.resources.getString(R.string.credits_capitalize)
            }
            else -> {
                "$it **** ${last4 ?: ""}"
            }
        }
    } ?: ""
}
/**
 * Only Draft, Open and Uncollectible produce a label; every other status shows nothing.
 */
fun PaymentStatus.statusDisplay(): String = when(this) {
    PaymentStatus.Draft -> Terminal1Application.instance.resources.getString(R.string.payable)
    PaymentStatus.Open -> Terminal1Application.instance.resources.getString(R.string.expires)
    PaymentStatus.Uncollectible -> Terminal1Application.instance.resources.getString(R.string.expired)
    else -> ""
}
/**
 * Uncollectible and Void are drawn in the error colour; all other statuses use black.
 */
fun PaymentStatus.statusColor(): Color = when(this) {
    PaymentStatus.Uncollectible, PaymentStatus.Void -> error
    else -> black
}

fun ThinPayment.displayPaid(context: Context): AnnotatedString {
    val priceStyle =
        SpanStyle(
            color = black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

    val currencyStyle =
        SpanStyle(
            color = black,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )

    // The comparison uses BigDecimal.compareTo, so 0 and 0.00 both count as zero. A zero or
    // negative amount falls through to the credits branch, even when points is also 0.
    return if (amount.amount > BigDecimal.ZERO) {
        // The currency code follows the amount with no space, in the smaller style.
        AnnotatedString("$" + amount.formattedAmount(), spanStyle = priceStyle)
            .plus(AnnotatedString(amount.currencyCode.currencyCode, spanStyle = currencyStyle))
    } else {
        AnnotatedString(points.toString(), spanStyle = priceStyle).plus(AnnotatedString(
            context.resources.getString(R.string.credits_capitalize), spanStyle = currencyStyle))
    }
}
