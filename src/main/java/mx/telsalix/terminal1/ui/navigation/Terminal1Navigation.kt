/*
 * Hosts the navigation graph inside Terminal1Theme, starting at the caller's route, with
 * destinations declared by NavHostGraphBuilder for the same controller.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * These are requirement markers rather than opt-ins, so callers must opt in to both APIs.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun Terminal1Navigation(
    destination: String,
    navController: NavHostController
) {
    Terminal1Theme {
        // The start route must be one that the builder declares.
        NavHost(
            navController = navController,
            startDestination = destination,
            builder = NavHostGraphBuilder(navController)
        )
    }
}
