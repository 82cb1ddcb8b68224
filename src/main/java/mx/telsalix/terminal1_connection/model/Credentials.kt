/*
 * Serializes an email and password pair as a two-field JSON object.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class Credentials(val email: String, val password: String)
