/*
 * Adds avatar cells to a lazy row for invitations without a collaborator, following the same
 * pattern as the collaborator block.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.lazy.LazyListScope
import mx.telsalix.terminal1.ui.screens.invitations.newInvitation.AvatarCell
import mx.telsalix.terminal1_connection.model.Invitation

internal class NoCollaboratorItemsBlock(
    private val invitations: List<Invitation>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyRow: LazyListScope) {
        // Because collaborator is null for every item left after filtering, each AvatarCell
        // receives a null picture.
        invitations.filter { it.collaborator == null }.run {
            lazyRow.items (
                count = this@run.size,
                key = null,
                contentType = { index -> NoCollaboratorItemsNullKey(this@run[index]) },
            ) { AvatarCell(this@run[it].collaborator?.picture) }
        }
    }
}
