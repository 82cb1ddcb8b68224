/*
 * Builds a no-argument callback that sends the selectable collaborations and the loaded
 * reservation detail to the navigation controller, then opens the meeting-guests screen.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.navigation.NavHostController
import mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1.util.sendArguments
import mx.telsalix.terminal1_connection.model.ReservationDetail

internal class MeetingGuestsNavigation(
    private val navController: NavHostController,
    private val viewModel: ReservationDetailViewModel,
    private val detail: APIResult<ReservationDetail>,
) : () -> Unit {
    override fun invoke() = navigate()

    fun navigate() {
        navController.sendArguments("guests", viewModel.selectableCollaborations.value.toTypedArray())
        // The detail must already be an APISuccess when this runs, because any other APIResult
        // makes the cast throw ClassCastException before navigation happens.
        navController.sendArgument("reservationDetail", (detail as APISuccess<ReservationDetail>).data)
        navController.navigate(Terminal1Screens.MeetingGuestsScreen.name)
    }
}
