/*
 * Formats alliance discounts and promo codes for display. A percentage is preferred over a fixed
 * amount, and a company with neither shows an empty string. The promo code is shown after a
 * localised label, with the code highlighted.
 */
package mx.telsalix.terminal1.util

import android.content.Context

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1_connection.model.AllianceCompany
import mx.telsalix.terminal1_connection.model.PublicAllianceCompany

/**
 * For example, a percent of 10 gives "10%"; the amount branch is used only when percent is null.
 */
fun PublicAllianceCompany.discount(): String = percent?.let {
    "$it%"
} ?: amount?.let {
    "$" + it.minimumFormattedAmount()
} ?: ""

/**
 * Same rule as the PublicAllianceCompany version, but a fixed amount gets "MXN" appended with no
 * space.
 */
fun AllianceCompany.discount(): String = percent?.let {
    "$it%"
} ?: amount?.let {
    "$" + it.minimumFormattedAmount() + "MXN"
} ?: ""

fun String.promotionalCode(context: Context): AnnotatedString {
    val promoCodeStyle =
        SpanStyle(
            color = black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )

    val promoCodeHighlithStyle =
        SpanStyle(
            color = orange,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold)

    // No separator is added, so any spacing between the label and the code must come from the
    // string resource.
    return AnnotatedString(context.resources.getString(R.string.alliance_code), promoCodeStyle)
        .plus(AnnotatedString(this, promoCodeHighlithStyle))
}
