/*
 * Wraps cancelling a reservation as a no-argument callback: invoking it launches a coroutine in
 * the given scope that asks the view model to cancel, then hides the bottom sheet.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel

internal class CancelReservationAction(
    private val scope: CoroutineScope,
    private val viewModel: ReservationDetailViewModel,
    private val context: Context,
    private val modalBottomSheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            viewModel.cancelReservation(context)
            // hide() suspends while the sheet animates, and since the steps run in order, the
            // sheet closes only after cancelReservation returns.
            modalBottomSheetState.hide()
        }
    }
}
