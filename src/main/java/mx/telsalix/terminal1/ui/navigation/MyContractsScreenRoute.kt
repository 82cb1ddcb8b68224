/*
 * Builds the contracts list destination content, capturing the navigation controller in the
 * returned lambda.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.myContracts.MyContractsScreen

fun myContractsScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    // The entry parameter is ignored.
    return {
        MyContractsScreen(navController = navController)
    }
}
