/*
 * Click handler that removes the applied coupon. It launches viewModel.removeCoupon in the given
 * coroutine scope, so invoke returns at once, and the work runs only as long as that scope lives.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel

class RemoveCouponClick(
    private val scope: CoroutineScope,
    private val viewModel: DayPassCheckoutViewModel
) : () -> Unit {
    override operator fun invoke() {
        scope.launch {
            viewModel.removeCoupon()
        }
    }
}
