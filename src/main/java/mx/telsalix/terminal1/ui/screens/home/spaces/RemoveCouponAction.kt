/*
 * Wraps coupon removal as a callback that launches viewModel.removeCoupon() in the supplied scope,
 * so invoke returns without waiting for it.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel

internal class RemoveCouponAction(
    private val scope: CoroutineScope,
    private val viewModel: ReservationCheckoutViewModel,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            viewModel.removeCoupon()
        }
    }
}
