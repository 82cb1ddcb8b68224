/*
 * Builds the splash destination content, rendering the splash screen with the captured controller
 * and leaving the entry unused.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

fun splashScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    return {
        SplashScreen(navController = navController)
    }
}
