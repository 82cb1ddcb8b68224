/*
 * Carries one mutable token string that kotlinx.serialization can encode and decode.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class Token(var token: String)
