/*
 * Supplies a lazy list's items as a function object: invoking it with a LazyListScope adds one
 * avatar cell per invitation, in list order.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import mx.telsalix.terminal1.ui.screens.invitations.newInvitation.AvatarCell
import mx.telsalix.terminal1_connection.model.Invitation

internal class InvitationsLazyRowContent(
    private val invitations: List<Invitation>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(invitations) {
            // A missing collaborator passes a null picture to the cell.
            AvatarCell(it.collaborator?.picture)
        }
    }
}
