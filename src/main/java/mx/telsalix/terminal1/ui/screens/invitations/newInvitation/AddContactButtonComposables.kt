/*
 * Holds a preview of AddContactButton whose action does nothing when tapped.
 */
package mx.telsalix.terminal1.ui.screens.invitations.newInvitation

import androidx.compose.runtime.Composable

object AddContactButtonComposables {
    internal val preview: @Composable () -> Unit = {
        AddContactButton(
            action = {}
        )
    }
}
