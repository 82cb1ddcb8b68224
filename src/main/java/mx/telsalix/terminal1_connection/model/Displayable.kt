/*
 * Requires implementers to supply one read-only string property, display.
 */
package mx.telsalix.terminal1_connection.model

interface Displayable {
    val display: String
}
