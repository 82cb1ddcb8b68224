/*
 * Builds the memberships list destination content around the given navigation controller.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.myMemberships.MyMembershipsScreen

fun myMembershipsScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    // The lambda ignores its entry and always renders the same screen.
    return {
        MyMembershipsScreen(navController = navController)
    }
}
