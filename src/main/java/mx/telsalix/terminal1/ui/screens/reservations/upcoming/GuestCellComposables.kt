package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1.domain.reservations.SelectableCollaboration
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PublicCollaborator

internal object GuestCellComposables {
    /**
     * Fixed sample: every id is 1, Country fields are empty, and the entry is selected, public and
     * allowed to reserve. The click handler does nothing, so taps change no state.
     */
    internal val preview: @Composable () -> Unit = {
        GuestCell(selectable = SelectableCollaboration(
            CompanyCollaborator(
                id = 1,
                company = 1,
                PublicCollaborator(
                    id = 1,
                    firstName = "Ana",
                    lastName = "Torres",
                    email = "email@mail.example",
                    phone = "5500000000",
                    country = Country("", "", "", ""),
                ),
                isPublic = true,
                canReserve = true
            ),
            null,
            isSelected = true
        )) { }
    }
}
