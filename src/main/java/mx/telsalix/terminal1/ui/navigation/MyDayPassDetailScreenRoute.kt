/*
 * Builds the day-pass detail destination content, forwarding the navigation controller to the
 * screen.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.myMemberships.daypass.MyDayPassDetailScreen

fun myDayPassDetailScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    // Nothing from the back-stack entry is passed along.
    return {
        MyDayPassDetailScreen(navController = navController)
    }
}
