/*
 * Builds the home destination content; the returned lambda renders the home screen with the
 * captured controller and ignores its entry.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.home.HomeScreen

fun homeScreenRoute(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit {
    return {
        HomeScreen(navController = navController)
    }
}
