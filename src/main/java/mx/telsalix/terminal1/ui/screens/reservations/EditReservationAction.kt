/*
 * Provides a no-argument callback that starts editing a loaded reservation. It logs an
 * edit_reservation analytics event carrying the reservation id, stores the reservation under the
 * "detail" argument key, then navigates to the edit screen.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import android.os.Bundle
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.ReservationDetail

internal class EditReservationAction(
    private val viewModel: ReservationDetailViewModel,
    private val navController: NavHostController,
    private val detail: APIResult<ReservationDetail>
) : Function0<Unit> {
    override fun invoke() {
        viewModel.shareAnalytics().log(
            "edit_reservation",
            Bundle().apply {
                // detail must be an APISuccess; any other APIResult makes this cast throw a
                // ClassCastException before anything is logged or navigated.
                putInt("reservationId", (detail as APISuccess<ReservationDetail>).data.id)
            },
        )

        // The reservation is stored before navigate is called, so it is already in place when the
        // edit screen is pushed.
        navController.sendArgument(
            "detail",
            (detail as APISuccess<ReservationDetail>).data
        )
        navController.navigate(Terminal1Screens.EditUpcomingReservationScreen.name)
    }
}
