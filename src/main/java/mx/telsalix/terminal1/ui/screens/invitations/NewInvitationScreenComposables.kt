/*
 * Holds a preview of EditInvitationScreen, imported from the sent invitations package, built with
 * a new navigation controller.
 */
package mx.telsalix.terminal1.ui.screens.invitations

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.ui.screens.invitations.sent.EditInvitationScreen

object NewInvitationScreenComposables {

    @Suppress("ktlint")
    internal val editInvitationPreview: @Composable () -> Unit = {
        EditInvitationScreen(navController = rememberNavController())
    }
}
