/*
 * Handles picking a credit by setting viewModel.currentCredit at once, then launching setUsePoints
 * with that credit in the given scope.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel
import mx.telsalix.terminal1_connection.model.CreditsInterface

internal class UseCreditAction(
    private val viewModel: ReservationCheckoutViewModel,
    private val scope: CoroutineScope,
) : (CreditsInterface) -> Unit {
    override fun invoke(credit: CreditsInterface) {
        // This is set before the launch, so the field already holds the credit while setUsePoints
        // is still pending.
        viewModel.currentCredit.value = credit
        scope.launch {
            viewModel.setUsePoints(credit)
        }
    }
}
