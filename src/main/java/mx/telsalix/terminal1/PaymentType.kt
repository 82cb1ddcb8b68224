/*
 * Lists payment kinds, each with a lowercase string in display.
 */
package mx.telsalix.terminal1

enum class PaymentType(val display: String) {
    POINTS("points"),
    SPEI("spei"),
    COUPON("coupon")
}
