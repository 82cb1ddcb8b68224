// Stand-in for com.stripe.android:paymentsheet (see PaymentSheet.kt): the sheet's three outcomes.
package com.stripe.android.paymentsheet

sealed class PaymentSheetResult {
    object Completed : PaymentSheetResult()

    object Canceled : PaymentSheetResult()

    class Failed(val error: Throwable) : PaymentSheetResult()
}
