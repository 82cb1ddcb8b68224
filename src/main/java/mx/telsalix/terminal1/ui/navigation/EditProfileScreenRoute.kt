/*
 * Builds the destination content for the profile editing screen, passing the controller through
 * unchanged.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.myProfile.EditProfileScreen

/**
 * Opting in here covers the lambda body, sparing callers their own opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
fun editProfileScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    return {
        EditProfileScreen(navController = navController)
    }
}
