/*
 * Wraps one subscription invitation request, passing only the subscription's id and the invitation
 * to the view model and returning its Boolean result.
 */
package mx.telsalix.terminal1.domain.invitations

import mx.telsalix.terminal1_connection.model.CreateSubscriptionInvitation
import mx.telsalix.terminal1_connection.model.Subscription

class InviteToSubscriptionTask(
    private val model: NewInvitationViewModel,
    private val subscription: Subscription,
    private val invitation: CreateSubscriptionInvitation
) {
    suspend operator fun invoke(): Boolean =
        model.inviteToSubscription(subscription.id, invitation)
}
