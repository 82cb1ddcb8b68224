/*
 * Opens the payment selection screen after storing two navigation arguments: whether SPEI is
 * selected, wrapped in a BooleanArgument, and the current payment method.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.clearArgument
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.PaymentMethod

internal class SelectPaymentMethodAction(
    private val navController: NavHostController,
    private val isSpeiSelected: Boolean,
    private val paymentMethod: PaymentMethod?,
) : () -> Unit {
    override fun invoke() {
        navController.sendArgument(
            "isSPEISelected",
            BooleanArgument(isSpeiSelected)
        )
        // With no method, any selectedMethod argument is cleared instead of left in place from an
        // earlier send.
        paymentMethod?.let {
            navController.sendArgument("selectedMethod", it)
        } ?: navController.clearArgument("selectedMethod")
        navController.navigate(Terminal1Screens.SelectPaymentScreen.name)
    }
}
