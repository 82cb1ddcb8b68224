/*
 * Builds a no-argument callback that starts a coroutine in the given scope. If no collaborator is
 * signed in, the coroutine opens the login screen. Otherwise it asks the view model for a
 * reservation, records a begin-checkout analytics event, sends the reservation, space and optional
 * coupon as navigation arguments, and opens the checkout screen.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.SpaceDetail

internal class ReservationCheckoutAction(
    private val scope: CoroutineScope,
    private val collaborator: State<Collaborator?>,
    private val navController: NavHostController,
    private val viewModel: ReservationSetupViewModel,
    private val space: SpaceDetail?,
    private val coupon: Coupon?,
): () -> Unit {
    override fun invoke() {
        scope.launch {
            // Guests have to log in before a reservation can be made
            if (collaborator.value == null) {
                navController.navigate(Terminal1Screens.LoginScreen.name)
                return@launch
            }
            // A null reservation ends the coroutine quietly, with no analytics, arguments or
            // navigation.
            val reservation = viewModel.makeReservation() ?: return@launch
            // The space must be non-null here, or the `!!` throws inside the coroutine.
            viewModel.shareAnalytics().beginCheckout(space!!)
            navController.sendArgument("reservation", reservation)
            navController.sendArgument("spaceDetail", space)
            // The coupon argument is sent only when a coupon was given.
            if (coupon != null) {
                navController.sendArgument("coupon", coupon)
            }
            // Navigation runs last, after all arguments have been sent.
            navController.navigate(Terminal1Screens.ReservationCheckoutScreen.name)
        }
    }
}
