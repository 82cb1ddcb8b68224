package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.myProfile.EditProfileScreen

/**
 * EditProfileScreen gets no entry arguments. Any input must reach it another way.
 */
fun editProfileScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    return {
        EditProfileScreen(navController = navController)
    }
}
