/*
 * Invites each contact to one subscription, launching every request at once in the given scope and
 * showing one alert after all of them complete.
 */
package mx.telsalix.terminal1.domain.invitations

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import mx.telsalix.terminal1_connection.model.CreateSubscriptionInvitation
import mx.telsalix.terminal1_connection.model.Subscription

class InviteContactsToSubscriptionBlock(
    private val invitations: List<CreateSubscriptionInvitation>,
    private val model: NewInvitationViewModel,
    private val context: Context,
    private val subscription: Subscription
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val tasks = invitations.map {
            scope.async {
                // Every task shares the same subscription, so all invitations go to its id.
                InviteToSubscriptionTask(model, subscription, it).invoke()
            }
        }
        // The alert waits for all tasks; a failure rethrown here stops it from showing.
        tasks.awaitAll()
        model.showAlert(context)
    }
}
