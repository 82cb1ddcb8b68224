/*
 * Collects payment sheet results for the day pass checkout. A completed payment passes the day
 * pass to PaymentStatusScreen and navigates there. Canceled and Failed results cause no
 * navigation. After any non-null result, the view model's Stripe state is cleared.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.navigation.NavHostController
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.flow.FlowCollector
import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.DayPass

class PaymentResultCollector(
    private val subscription: DayPass?,
    private val navController: NavHostController,
    private val viewModel: DayPassCheckoutViewModel
) : FlowCollector<PaymentSheetResult?> {
    override suspend fun emit(result: PaymentSheetResult?) {
        when (result) {
            // A null result returns at once, so clearStripe runs only once a real result arrives.
            null -> return
            is PaymentSheetResult.Canceled                    -> {}
            is PaymentSheetResult.Failed                      -> {}
            is PaymentSheetResult.Completed                   -> {
                // If the day pass is null, the status screen is still opened, just without the
                // "dayPass" argument.
                subscription?.let { dayPass ->
                    navController.sendArgument("dayPass", dayPass)
                }
                navController.navigate(Terminal1Screens.PaymentStatusScreen.name)
            }
        }
        // Reached for Canceled, Failed and Completed alike, after any navigation has been started.
        viewModel.clearStripe()
    }
}
