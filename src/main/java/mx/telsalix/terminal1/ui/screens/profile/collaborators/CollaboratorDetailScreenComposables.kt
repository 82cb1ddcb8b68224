/*
 * Provides a preview lambda that renders CollaboratorDetailScreen with a NavController remembered
 * in composition.
 */
package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

/**
 * The opt-in lets this lambda call the screen while it uses experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal val collaboratorDetailScreenPreview: @Composable () -> Unit = {
    CollaboratorDetailScreen(
        navController = rememberNavController(),
    )
}
