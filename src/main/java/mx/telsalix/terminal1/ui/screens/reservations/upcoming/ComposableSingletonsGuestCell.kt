package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1.domain.reservations.SelectableCollaboration
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PublicCollaborator

internal object ComposableSingletonsGuestCellKt {
    /**
     * Fixed sample: every id is 1, externalId and panopticonId are null, Country fields are empty,
     * and the entry is selected, active and not hidden. The click handler does nothing, so taps
     * change no state.
     */
    internal val lambda1: @Composable () -> Unit = {
        GuestCell(item = SelectableCollaboration(
            CompanyCollaborator(
                id = 1,
                companyId = 1,
                PublicCollaborator(
                    id = 1,
                    externalId = null,
                    firstName = "Ana",
                    lastName = "Torres",
                    email = "email@mail.example",
                    phoneNumber = "5500000000",
                    country = Country("", "", "", ""),
                    userRole = "-"
                ),
                panopticonId = null,
                active = true,
                hide = false
            ),
            null,
            isSelected = true
        )) { }
    }
}
