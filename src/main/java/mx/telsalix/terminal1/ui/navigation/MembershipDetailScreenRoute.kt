/*
 * Builds the membership detail destination content, passing only the navigation controller to the
 * screen.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.myMemberships.MembershipDetailScreen

fun membershipDetailScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    // The entry's arguments are not forwarded to the screen.
    return {
        MembershipDetailScreen(navController = navController)
    }
}
