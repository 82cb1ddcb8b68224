/*
 * Holds one injected, app-wide slot for the latest PaymentSheet result and the PaymentSheet
 * instance shared between screens.
 */
package mx.telsalix.terminal1.util

import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class StripeManager @Inject constructor() {

    val result = MutableStateFlow<PaymentSheetResult?>(null)
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var paymentSheet: PaymentSheet
    fun clear() {
        result.value = null
    }
}
