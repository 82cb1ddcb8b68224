/*
 * A selectable contact kind whose display text is always its current, mutable name.
 */
package mx.telsalix.terminal1.util

import mx.telsalix.terminal1_connection.model.Displayable
import mx.telsalix.terminal1_connection.model.Model

data class ContactType(
    override val id: Int, var name: String
) : Model, Displayable {
    override val display: String
        get() = this.name
}
