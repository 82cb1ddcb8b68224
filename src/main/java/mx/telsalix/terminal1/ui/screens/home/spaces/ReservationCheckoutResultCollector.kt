package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.navigation.NavHostController

import com.stripe.android.paymentsheet.PaymentSheetResult

import kotlinx.coroutines.flow.FlowCollector

import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.SpaceDetail

/**
 * Handler to process [PaymentSheetResult] upon completion of a Stripe payment flow.
 * Takes a [ReservationCheckoutViewModel] that holds the reservation, the [NavHostController]
 * used to move to the payment status screen, and a [SpaceDetail] for analytics info.
 */
class ReservationCheckoutResultCollector(
    private val viewModel: ReservationCheckoutViewModel,
    private val navController: NavHostController,
    private val space: SpaceDetail,
) : FlowCollector<PaymentSheetResult?> {

    override suspend fun emit(value: PaymentSheetResult?) {
        // A null result is ignored entirely; clearStripe is not called for it.
        value?.let {
            when (it) {
                is PaymentSheetResult.Canceled -> {}
                is PaymentSheetResult.Failed -> {}
                is PaymentSheetResult.Completed -> {
                    // Analytics and both arguments need a reservation. If it is null, the status
                    // screen still opens, just without them.
                    viewModel.reservation.value?.let { reservation ->
                        viewModel.shareAnalytics().purchase(reservation, space)
                        navController.sendArgument("reservation", reservation)
                        navController.sendArgument("payWithStripe", BooleanArgument(true))
                    }
                    navController.navigate(Terminal1Screens.PaymentStatusScreen.name)
                }
            }
            // Runs after every non-null result, including Canceled and Failed, which otherwise do
            // nothing.
            viewModel.clearStripe()
        }
    }
}
