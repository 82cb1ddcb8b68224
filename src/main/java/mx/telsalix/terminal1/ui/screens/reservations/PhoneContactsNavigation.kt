/*
 * Builds a no-argument callback that sends only the reservation detail, with no guest list, and
 * then opens the phone-contacts screen.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.ReservationDetail

internal class PhoneContactsNavigation(
    private val navController: NavHostController,
    private val detail: APIResult<ReservationDetail>,
) : () -> Unit {
    override fun invoke() = navigate()

    fun navigate() {
        // Requires detail to be an APISuccess, because any other result throws ClassCastException
        // at the cast.
        navController.sendArgument("reservationDetail", (detail as APISuccess<ReservationDetail>).data)
        navController.navigate(Terminal1Screens.PhoneContactsScreen.name)
    }
}
