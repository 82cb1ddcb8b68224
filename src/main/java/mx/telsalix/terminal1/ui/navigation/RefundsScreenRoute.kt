/*
 * Builds the refunds destination content around the supplied navigation controller.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.refunds.RefundsScreen

fun refundsScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    // Route arguments in the entry are not read.
    return {
        RefundsScreen(navController = navController)
    }
}
