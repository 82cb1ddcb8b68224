/*
 * Pairs a manually entered contact with a selection flag and an optional created invitation. It is
 * parcelable and turns the contact into invitation requests for a building and time range.
 */
package mx.telsalix.terminal1.domain.reservations

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import mx.telsalix.terminal1_connection.model.CreateReservationInvitation
import mx.telsalix.terminal1_connection.model.CreateSubscriptionInvitation
import mx.telsalix.terminal1_connection.model.CreatedInvitation

@Parcelize
data class SelectableContact(
    var contact: ManualContact,
    var invitation: CreatedInvitation?,
    override var isSelected: Boolean
): Selectable, Parcelable {

    /**
     * Passes null where SelectableCollaboration passes the collaborator id, since a manual contact
     * carries none. Name, last name and email come from the contact.
     */
    fun createSubscriptionInvitation(
        buildingId: Int,
        start: OffsetDateTime,
        end: OffsetDateTime?
    ) = CreateSubscriptionInvitation(
        null,
        contact.name,
        contact.lastname,
        contact.email,
        buildingId,
        start,
        end
    )

    /**
     * Same arguments as createSubscriptionInvitation, with a null id, but it builds a reservation
     * invitation instead.
     */
    fun createReservationInvitation(
        buildingId: Int,
        start: OffsetDateTime,
        end: OffsetDateTime?
    ) = CreateReservationInvitation(
        null,
        contact.name,
        contact.lastname,
        contact.email,
        buildingId,
        start,
        end
    )
}
