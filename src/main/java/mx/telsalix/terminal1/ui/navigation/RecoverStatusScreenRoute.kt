/*
 * Builds the recover-status destination content for the login flow, forwarding only the navigation
 * controller.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.login.RecoverStatusScreen

fun recoverStatusScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    // The back-stack entry is not consulted.
    return {
        RecoverStatusScreen(navController = navController)
    }
}
