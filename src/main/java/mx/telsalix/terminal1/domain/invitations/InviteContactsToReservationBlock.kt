/*
 * Sends one reservation invitation per contact, all running at once in the caller's scope, then
 * shows a single alert after every one has finished.
 */
package mx.telsalix.terminal1.domain.invitations

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import mx.telsalix.terminal1_connection.model.CreateReservationInvitation

class InviteContactsToReservationBlock(
    private val invitations: List<CreateReservationInvitation>,
    private val model: NewInvitationViewModel,
    private val context: Context,
    private val reservationId: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val tasks = invitations.map {
            scope.async {
                InviteToReservationTask(model, reservationId, it).invoke()
            }
        }
        // The Boolean results are discarded; if any task throws, awaitAll rethrows and the alert
        // is never shown.
        tasks.awaitAll()
        model.showAlert(context)
    }
}
