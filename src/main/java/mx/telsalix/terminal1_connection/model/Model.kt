/*
 * Common contract exposing an integer id for model types.
 */
package mx.telsalix.terminal1_connection.model

interface Model {
    val id: Int
}
