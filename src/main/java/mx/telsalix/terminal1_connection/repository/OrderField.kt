/*
 * Renders a sort key as text, prefixed with '-' when descending, the default.
 */
package mx.telsalix.terminal1_connection.repository

class OrderField(val field: String, val descending: Boolean = true) {
    override fun toString(): String = "${if (descending) "-" else ""}$field"
}
