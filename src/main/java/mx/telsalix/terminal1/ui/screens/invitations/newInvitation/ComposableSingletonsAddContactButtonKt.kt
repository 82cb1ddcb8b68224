package mx.telsalix.terminal1.ui.screens.invitations.newInvitation

import androidx.compose.runtime.Composable

object ComposableSingletonsAddContactButtonKt {
    /**
     * Renders AddContactButton with a click handler that does nothing.
     */
    internal val lambda1: @Composable () -> Unit = {
        AddContactButton(
            action = {}
        )
    }
}
