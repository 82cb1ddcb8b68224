/*
 * Wraps one reservation invitation request as a callable unit that delegates to the view model and
 * returns its Boolean result.
 */
package mx.telsalix.terminal1.domain.invitations

import mx.telsalix.terminal1_connection.model.CreateReservationInvitation

class InviteToReservationTask(
    private val model: NewInvitationViewModel,
    private val reservationId: Int,
    private val invitation: CreateReservationInvitation
) {
    suspend operator fun invoke(): Boolean =
        model.inviteToReservation(reservationId, invitation)

}
