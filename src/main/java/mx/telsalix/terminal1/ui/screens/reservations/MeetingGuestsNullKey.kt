/*
 * Returns null for any invitation, so every item maps to the same value.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import mx.telsalix.terminal1_connection.model.Invitation

private object MeetingGuestsNullKey : (Invitation) -> Any? {
    override operator fun invoke(item: Invitation): Nothing? = null
}
