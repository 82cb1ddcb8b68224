/*
 * Builds the profile destination content; the returned lambda shows the profile screen with the
 * captured controller, whatever entry it receives.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.myProfile.MyProfileScreen

fun myProfileScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    return {
        MyProfileScreen(navController = navController)
    }
}
