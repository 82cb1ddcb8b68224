/*
 * Builds the picture list for selected guests: selected collaborations come first with their
 * collaborator's picture, then one null for each selected contact.
 */
package mx.telsalix.terminal1.domain.invitations

import mx.telsalix.terminal1.domain.reservations.SelectableCollaboration
import mx.telsalix.terminal1.domain.reservations.SelectableContact

class SelectedGuestsCollector {
    suspend operator fun invoke(
        collaborations: List<SelectableCollaboration>,
        contacts: List<SelectableContact>
    ): MutableList<String?> {
        val allSelectedPictures = mutableListOf<String?>()
        allSelectedPictures.addAll(collaborations.filter {
            it.isSelected
        }.map { it.collaboration.collaborator.picture })
        // Contacts add null placeholders, so the list length equals the number of selected guests;
        // for example, 2 selected collaborations and 3 selected contacts give 5 entries.
        allSelectedPictures.addAll(contacts.filter { it.isSelected }.map { null })
        return allSelectedPictures
    }
}
