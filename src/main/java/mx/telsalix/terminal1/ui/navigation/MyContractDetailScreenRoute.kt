/*
 * Builds the contract detail destination content from the supplied navigation controller.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.myContracts.MyContractDetailScreen

fun myContractDetailScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    // The back-stack entry is unused, so the screen receives no route arguments from here.
    return {
        MyContractDetailScreen(navController = navController)
    }
}
