/*
 * Yields null for every invitation, which gives all no-collaborator cells one shared content type.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import mx.telsalix.terminal1_connection.model.Invitation

internal object NoCollaboratorItemsNullKey : (Invitation) -> Any? {
    override operator fun invoke(item: Invitation): Nothing? = null
}
