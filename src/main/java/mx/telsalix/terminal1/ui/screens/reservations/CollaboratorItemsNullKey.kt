/*
 * A function object that returns null for every invitation, whatever it holds.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import mx.telsalix.terminal1_connection.model.Invitation

internal object CollaboratorItemsNullKey : (Invitation) -> Any? {
    override operator fun invoke(item: Invitation): Nothing? = null
}
