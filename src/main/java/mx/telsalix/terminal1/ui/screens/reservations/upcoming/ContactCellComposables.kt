/*
 * Renders a contact cell preview for a hand-typed contact with a name and e-mail, built with null
 * and true as the remaining arguments.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1.domain.reservations.ManualContact
import mx.telsalix.terminal1.domain.reservations.SelectableContact

internal object ContactCellComposables {
    /**
     * The empty trailing lambda makes taps do nothing.
     */
    internal val preview: @Composable () -> Unit = {
        ContactCell(
            selectable = SelectableContact(
                ManualContact("Ana Torres", email = "ana@mail.example"),
                null,
                true
            )
        ) { }
    }
}
