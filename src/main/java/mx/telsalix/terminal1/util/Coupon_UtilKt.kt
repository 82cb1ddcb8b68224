/*
 * Builds a coupon label, preferring percent over amount, or returns an empty string.
 */
package mx.telsalix.terminal1.util

import mx.telsalix.terminal1_connection.model.Coupon

fun Coupon.title(): String {
    this.percent?.let {
        return "%$it"
    }
    this.amount?.let {
        return "${'$'}${it.minimumFormattedAmount()}"
    }
    return ""
}
