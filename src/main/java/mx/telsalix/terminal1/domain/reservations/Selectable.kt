/*
 * Gives list items a selection flag that can be both read and changed.
 */
package mx.telsalix.terminal1.domain.reservations

interface Selectable {
    var isSelected: Boolean
}
