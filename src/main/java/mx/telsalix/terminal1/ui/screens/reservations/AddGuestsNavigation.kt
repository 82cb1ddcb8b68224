/*
 * Builds a no-argument callback that hands the optional reservation and the view model's
 * selectable collaborations to the navigation controller, then opens the add-guests screen.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.navigation.NavHostController
import mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1.util.sendArguments
import mx.telsalix.terminal1_connection.model.ThinReservation

internal class AddGuestsNavigation(
    private val reservation: ThinReservation?,
    private val navController: NavHostController,
    private val viewModel: ReservationDetailViewModel,
) : () -> Unit {
    /**
     * Lets the instance be passed wherever a () -> Unit click handler is expected.
     */
    override fun invoke() = navigate()

    fun navigate() {
        // A null reservation is skipped, and the guest list is still sent.
        reservation?.let { navController.sendArgument("reservation_guests", it) }
        navController.sendArguments("guests", viewModel.selectableCollaborations.value.toTypedArray())
        navController.navigate(Terminal1Screens . AddGuestsScreen .name)
    }
}
