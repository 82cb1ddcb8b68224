/*
 * Turns going up one navigation level into a no-argument callback for button handlers.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.navigation.NavHostController

class NavigateUpAction(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
