/*
 * Forwards the boolean selection state straight to viewModel.setTermsAccepted, synchronously and
 * without a coroutine.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel

internal class TermsAcceptedAction(
    private val viewModel: ReservationCheckoutViewModel,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        viewModel.setTermsAccepted(selected)
    }
}
