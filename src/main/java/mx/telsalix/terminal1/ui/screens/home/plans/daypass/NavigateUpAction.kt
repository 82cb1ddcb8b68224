/*
 * Function object that, when invoked, moves the navigation controller one step up through
 * navigateUp.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.navigation.NavHostController

class NavigateUpAction(private val navController: NavHostController) : () -> Unit {
    override operator fun invoke() {
        navController.navigateUp()
    }
}
