/*
 * Stores the points toggle in viewModel.isPointsSelected. Turning it on only sets that flag.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel

internal class UsePointsToggle(
    private val viewModel: ReservationCheckoutViewModel,
    private val scope: CoroutineScope,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        viewModel.isPointsSelected.value = selected
        // Turning it off also clears currentCredit and launches setUsePoints(null), which undoes a
        // credit chosen through UseCreditAction.
        if (!selected) {
            viewModel.currentCredit.value = null
            scope.launch {
                viewModel.setUsePoints(null)
            }
        }
    }
}
