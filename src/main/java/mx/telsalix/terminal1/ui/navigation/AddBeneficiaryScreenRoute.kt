/*
 * Builds the destination content for the add-beneficiary screen, handing it the shared navigation
 * controller.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.myMemberships.AddBeneficiaryScreen

fun addBeneficiaryScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    // The back-stack entry argument goes unused here.
    return {
        AddBeneficiaryScreen(navController = navController)
    }
}
