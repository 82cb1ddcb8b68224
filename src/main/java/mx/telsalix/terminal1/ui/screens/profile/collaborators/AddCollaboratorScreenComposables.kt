/*
 * Provides a preview lambda that renders AddCollaboratorScreen with a NavController remembered in
 * composition.
 */
package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

internal val addCollaboratorScreenPreview: @Composable () -> Unit = {
    AddCollaboratorScreen(
        navController = rememberNavController(),
    )
}
