/*
 * Looks up the invitation at an index and returns the key function's result for it.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import mx.telsalix.terminal1_connection.model.Invitation

private class MeetingGuestsKey(
    private val key: (Invitation) -> Any?,
    private val items: List<Invitation>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = key( items [index])
}
