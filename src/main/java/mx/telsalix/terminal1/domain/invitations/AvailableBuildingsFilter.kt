/*
 * Narrows the buildings offered for an invitation, picking one rule from the invitation's
 * reservation kind or else from the subscriptions; when no rule applies, the input list comes back
 * unchanged.
 */
package mx.telsalix.terminal1.domain.invitations

import mx.telsalix.terminal1.util.ReservationInvitation
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.Subscription

class AvailableBuildingsFilter {
    suspend operator fun invoke(
        subscriptions: List<Subscription>,
        buildings: List<Building>,
        invitation: ReservationInvitation?
    ): List<Building> {
        var result = buildings as List<Building>
        // An invitation carrying an available reservation keeps every building.
        if (invitation?.availableReservation == null) {
            if (invitation?.thinReservation != null) {
                // Keeps only the thin reservation's building; if any link in that chain is null,
                // nothing matches and the result is empty.
                result = buildings.filter { invitation.thinReservation?.space?.floor?.building?.id == it.id }
            } else {
                // Restrict to subscribed buildings only when every subscription names a building
                val buildingsWithNull = subscriptions.filter { it.building == null }
                if (buildingsWithNull.isNullOrEmpty()) {
                    val allIdsWithSubs = subscriptions.mapNotNull { it.building }
                    result = buildings.filter { allIdsWithSubs.contains(it.id) }
                }
            }
        }
        return result
    }
}
