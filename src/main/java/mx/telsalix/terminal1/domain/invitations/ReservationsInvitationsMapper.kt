/*
 * Merges available and thin reservations into one list of invitation entries, each built from a
 * single reservation.
 */
package mx.telsalix.terminal1.domain.invitations

import mx.telsalix.terminal1.util.ReservationInvitation
import mx.telsalix.terminal1_connection.model.AvailableReservation
import mx.telsalix.terminal1_connection.model.ThinReservation

class ReservationsInvitationsMapper {
    suspend operator fun invoke(
        thinReservations: List<ThinReservation>,
        availableReservations: List<AvailableReservation>,
    ): List<ReservationInvitation> {
        // Available reservations go first, then thin ones; for example, 2 available and 1 thin
        // give 3 entries, with the thin one at index 2.
        val list = mutableListOf<ReservationInvitation>()
        list.addAll(
            availableReservations.map {
                ReservationInvitation(
                    availableReservation = it
                )
            }
        )
        list.addAll(
            thinReservations.map {
                ReservationInvitation(
                    thinReservation = it
                )
            }
        )
        // Returns a read-only copy instead of the mutable list built above.
        return list.toList()
    }
}
