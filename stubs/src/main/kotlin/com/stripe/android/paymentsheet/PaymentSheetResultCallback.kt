// Stand-in for com.stripe.android:paymentsheet (see PaymentSheet.kt).
package com.stripe.android.paymentsheet

fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult)
}
