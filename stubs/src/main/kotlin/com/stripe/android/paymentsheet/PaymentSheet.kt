// Stand-in for com.stripe.android:paymentsheet, whose own dependencies are not served. Only the
// members the app calls. No payment is ever taken: a presented sheet answers Canceled, unless a
// test has set nextResult.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.annotation.VisibleForTesting

class PaymentSheet(
    activity: ComponentActivity,
    private val callback: PaymentSheetResultCallback
) {

    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        present()
    }

    fun presentWithSetupIntent(setupIntentClientSecret: String, configuration: Configuration? = null) {
        present()
    }

    // The result arrives on the main thread once the sheet is closed, as with the real sheet.
    private fun present() {
        val result = nextResult ?: PaymentSheetResult.Canceled
        nextResult = null
        Handler(Looper.getMainLooper()).post { callback.onPaymentSheetResult(result) }
    }

    data class Configuration(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration? = null
    )

    data class CustomerConfiguration(
        val id: String,
        val ephemeralKeySecret: String
    )

    companion object {
        /**
         * For tests only: the answer of the next presented sheet, used once.
         */
        @VisibleForTesting
        var nextResult: PaymentSheetResult? = null
    }
}
