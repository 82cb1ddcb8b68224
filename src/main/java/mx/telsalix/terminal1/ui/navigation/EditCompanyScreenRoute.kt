/*
 * Builds the destination content for the company editing screen around the given navigation
 * controller.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.company.EditCompanyScreen

/**
 * The opt-in also covers the returned lambda, so callers need no opt-in of their own.
 */
@OptIn(ExperimentalMaterialApi::class)
fun editCompanyScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    return {
        EditCompanyScreen(navController = navController)
    }
}
