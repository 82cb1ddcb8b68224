/*
 * Holds an email address, its day-pass invitation if any, and a mutable flag marking whether it is
 * selected.
 */
package mx.telsalix.terminal1.domain.home.plans

import mx.telsalix.terminal1_connection.model.DayPassInvitation

data class SelectableEmailInvitation(
    var email: String,
    var invitation: DayPassInvitation?,
    var isSelected: Boolean
)
