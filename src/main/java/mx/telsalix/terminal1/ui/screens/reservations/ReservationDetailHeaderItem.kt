/*
 * Renders the reservation detail header inside a lazy list item and defines what its back action
 * does. When back is pressed, the shared isReservationEdited flag decides the result. If the flag
 * is set, the reservation is returned to the previous screen under "reservationEdit". Otherwise
 * that key is cleared. In both cases navigation then goes up.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.components.SpaceDetailHeader
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.clearArgument
import mx.telsalix.terminal1.util.sendResult
import mx.telsalix.terminal1_connection.model.ReservationDetail

internal class ReservationDetailHeaderItem(
    private val detail: APIResult<ReservationDetail>,
    private val navController: NavHostController,
    private val isReservationEdited: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        // Both space and reservation come from the same loaded data, so detail must be an
        // APISuccess or composing this header throws.
        SpaceDetailHeader(
            space = (detail as APISuccess<ReservationDetail>).data.space,
            reservation = (detail as APISuccess<ReservationDetail>).data,
            backAction = {
                // Hand the edited reservation back to the previous screen, or drop any stale result
                if (isReservationEdited.value) {
                    // The flag is read when back is pressed, not when the header is composed, so
                    // an edit made while this screen is shown is still returned.
                    navController.sendResult(
                        "reservationEdit",
                        (detail as APISuccess<ReservationDetail>).data
                    )
                } else
                    navController.clearArgument("reservationEdit")
                navController.navigateUp()
            },
        )
    }
}
