/*
 * Navigation callback that hands the current payment choice to SelectPaymentScreen. The SPEI flag
 * is wrapped in BooleanArgument, and the selected method is sent when one is present.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.clearArgument
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.PaymentMethod

class SelectPaymentNavigation(
    private val navController: NavHostController,
    private val isSpeiSelected: Boolean,
    private val paymentMethod: PaymentMethod?
) : () -> Unit {
    override operator fun invoke() {
        // The SPEI flag is sent on every call, whether it is true or false.
        navController.sendArgument("isSPEISelected", BooleanArgument(isSpeiSelected))
        // With no method, the "selectedMethod" argument is cleared rather than left at whatever an
        // earlier call stored.
        paymentMethod?.let { method ->
            navController.sendArgument("selectedMethod", method)
        } ?: navController.clearArgument("selectedMethod")
        navController.navigate(Terminal1Screens.SelectPaymentScreen.name)
    }
}
