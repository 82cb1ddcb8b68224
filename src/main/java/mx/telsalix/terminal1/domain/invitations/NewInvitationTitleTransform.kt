/*
 * Builds the title for a new invitation, reading the fallback text from string resources through
 * the application singleton.
 */
package mx.telsalix.terminal1.domain.invitations

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1.util.ReservationInvitation
import mx.telsalix.terminal1_connection.model.Subscription

class NewInvitationTitleTransform {
    /**
     * When invitation is null, the title falls back to the use_membership string.
     */
    operator suspend fun invoke(
        invitation: ReservationInvitation?,
        membership: List<Subscription>,
    ): String =
        invitation?.display ?: Terminal1Application.instance.resources.getString(R.string.use_membership)
}
