/*
 * Wraps the shared back-navigation top bar as a composable function object with the directory
 * title; pressing back calls navigateUp on the given NavHostController.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation

internal class AllianceTopBar(private val navController: NavHostController) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopAppBarBackNavigation(
            title = stringResource(R.string.directory),
            onBackClick = { navController.navigateUp() }) {}
    }
}
