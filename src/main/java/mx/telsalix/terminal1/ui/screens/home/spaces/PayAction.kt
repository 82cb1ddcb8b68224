/*
 * Turns the checkout's pay button into a no-argument callback. It launches viewModel.pay() in the
 * given scope and acts on the type of the result. A Reservation result opens the payment status
 * screen with payWithStripe set to false. An SPEIInvoice result opens the SPEI status screen. A
 * null result navigates nowhere.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.SPEIInvoice
import mx.telsalix.terminal1_connection.model.SpaceDetail

internal class PayAction(
    private val scope: CoroutineScope,
    private val viewModel: ReservationCheckoutViewModel,
    private val navController: NavHostController,
    private val space: SpaceDetail?,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The two type checks are separate ifs rather than else branches, and each branch
            // sends all of its arguments before it calls navigate.
            viewModel.pay()?.let { chargeable ->
                if (chargeable is Reservation) {
                    navController.sendArgument("reservation", chargeable)
                    navController.sendArgument("payWithStripe", BooleanArgument(false))
                    navController.navigate(Terminal1Screens.PaymentStatusScreen.name)
                }
                if (chargeable is SPEIInvoice) {
                    navController.sendArgument("invoice", chargeable)
                    // The space argument is sent only when space is non-null.
                    space?.let {
                        navController.sendArgument("space", it)
                    }
                    // The purchase analytics event and the reservation argument both depend on the
                    // view model currently holding a reservation, so both are skipped when its
                    // value is null.
                    viewModel.reservation.value?.let { reservation ->
                        viewModel.shareAnalytics().purchase(reservation, space)
                        navController.sendArgument("reservation", reservation)
                    }
                    navController.navigate(Terminal1Screens.SpeiStatusScreen.name)
                }
            }
        }
    }
}
