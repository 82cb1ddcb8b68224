/*
 * Holds a preview of InvitationsScreen with a new navigation controller, opting in to the
 * experimental Material API for that call.
 */
package mx.telsalix.terminal1.ui.screens.invitations

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object InvitationsScreenComposables {

    @Suppress("ktlint")
    @OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
    internal val preview: @Composable () -> Unit = {
        InvitationsScreen(navController = rememberNavController())
    }
}
