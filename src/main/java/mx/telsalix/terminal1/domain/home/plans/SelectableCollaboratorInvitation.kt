/*
 * Holds one collaborator with its day-pass invitation, which may be null, and a mutable flag
 * marking whether it is selected.
 */
package mx.telsalix.terminal1.domain.home.plans

import mx.telsalix.terminal1_connection.model.DayPassInvitation
import mx.telsalix.terminal1_connection.model.PublicCollaborator

data class SelectableCollaboratorInvitation(
    var collaborator: PublicCollaborator,
    var invitation: DayPassInvitation?,
    var isSelected: Boolean
)
