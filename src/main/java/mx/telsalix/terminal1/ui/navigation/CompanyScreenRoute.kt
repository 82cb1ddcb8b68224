/*
 * Builds the destination content for the company screen, reusing the caller's navigation
 * controller.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.company.CompanyScreen

fun companyScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    // The lambda captures the controller and ignores the entry.
    return {
        CompanyScreen(navController = navController)
    }
}
