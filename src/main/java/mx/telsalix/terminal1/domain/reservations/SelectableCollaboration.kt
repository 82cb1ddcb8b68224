/*
 * Pairs a company collaborator with a selection flag and an optional invitation already created
 * for them. It is parcelable, so it can travel between Android components. It turns the
 * collaborator into invitation requests for a building and time range.
 */
package mx.telsalix.terminal1.domain.reservations

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.CreateReservationInvitation
import mx.telsalix.terminal1_connection.model.CreateSubscriptionInvitation
import mx.telsalix.terminal1_connection.model.CreatedInvitation

@Parcelize
data class SelectableCollaboration(
    var collaboration: CompanyCollaborator,
    var invitation: CreatedInvitation?,
    var isSelected: Boolean
): Parcelable {

    /**
     * Copies the collaborator's id, first name, last name and email into the request. A null end
     * is passed through unchanged.
     */
    fun createSubscriptionInvitation(
        buildingId: Int,
        start: OffsetDateTime,
        end: OffsetDateTime?
    ) = CreateSubscriptionInvitation(
        collaboration.collaborator.id,
        collaboration.collaborator.firstName,
        collaboration.collaborator.lastName,
        collaboration.collaborator.email,
        buildingId,
        start,
        end
    )

    /**
     * Same fields and order as createSubscriptionInvitation, but it builds a reservation
     * invitation instead.
     */
    fun createReservationInvitation(
        buildingId: Int,
        start: OffsetDateTime,
        end: OffsetDateTime?
    ) = CreateReservationInvitation(
        collaboration.collaborator.id,
        collaboration.collaborator.firstName,
        collaboration.collaborator.lastName,
        collaboration.collaborator.email,
        buildingId,
        start,
        end
    )
}
