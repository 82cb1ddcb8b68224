/*
 * Passes each non-null payment sheet result emitted by a flow to the checkout model's handleResult
 * and ignores null emissions.
 */
package mx.telsalix.terminal1.domain.home.spaces

import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.flow.FlowCollector

private class PaymentResultCollector(
    private val model: ReservationCheckoutViewModel,
) : FlowCollector<PaymentSheetResult?> {
    override suspend fun emit(
        value: PaymentSheetResult?,
    ) {
        if (value != null) {
            model.handleResult(value)
        }
    }
}
