/*
 * Adds one avatar cell to a lazy row for each invitation that has a collaborator, with no explicit
 * key.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.lazy.LazyListScope
import mx.telsalix.terminal1.ui.screens.invitations.newInvitation.AvatarCell
import mx.telsalix.terminal1_connection.model.Invitation

internal class CollaboratorItemsBlock(
    private val invitations: List<Invitation>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyRow: LazyListScope) {
        // Filtering first means the count and indices refer to the filtered list, so 5 invitations
        // with 3 collaborators give 3 cells at indices 0 to 2.
        invitations.filter { it.collaborator != null }.run {
            lazyRow.items (
                size,
                key = null,
                contentType = { index -> CollaboratorItemsNullKey(this@run[index]) },
            ) { AvatarCell(this@run[it].collaborator?.picture) }
        }
    }
}
