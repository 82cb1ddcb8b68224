/*
 * Callable that, when invoked, navigates the given controller up one destination.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.navigation.NavHostController

class SpaceDetailNavigateUpAction(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
