package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.navigation.NavHostController

/**
 * A simple call to [NavHostController.navigateUp] wrapped as a function instance.
 */
class NavigateUpAction(
    private val navController: NavHostController,
): () -> Unit {
    override fun invoke() {
        // The Boolean from navigateUp is discarded, so callers cannot tell whether it moved.
        navController.navigateUp()
    }
}
