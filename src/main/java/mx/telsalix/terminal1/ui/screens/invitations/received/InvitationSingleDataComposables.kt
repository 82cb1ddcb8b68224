/*
 * Holds one preview lambda that renders InvitationSingleData with the building icon and two fixed
 * sample strings.
 */
package mx.telsalix.terminal1.ui.screens.invitations.received

import androidx.compose.runtime.Composable

import mx.telsalix.terminal1.R

object InvitationSingleDataComposables {
    internal val preview: @Composable () -> Unit = {
        InvitationSingleData(R.drawable.ic_building, "Hora de entrada", "Polanco (Pruebas)")
    }
}
