/*
 * Wraps a navigation callback as a function object: when invoked, it stores the day pass as the
 * "dayPass" navigation argument and then opens AssignPassesScreen.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.DayPass

class AssignPassesNavigation(
    private val subscription: DayPass?,
    private val navController: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        // With a null day pass, nothing is sent and no navigation happens, so invoking it does
        // nothing.
        subscription?.let {
            navController.sendArgument("dayPass", subscription)
            navController.navigate(Terminal1Screens.AssignPassesScreen.name)
        }
    }
}
