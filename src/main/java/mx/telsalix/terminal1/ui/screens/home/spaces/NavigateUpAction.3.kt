package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.navigation.NavHostController

/**
 * Navigates the host navigation controller back one entry in the back stack.
 */
private class NavigateUpAction(private val navController: NavHostController) : () -> Unit {

    /**
     * The Boolean result of navigateUp is discarded, so a failed navigation is silent.
     */
    override fun invoke() {
        navController.navigateUp()
    }

}
