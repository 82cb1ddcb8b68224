package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

/**
 * Names the device, by its identifier, whose session ends.
 */
@Serializable
data class Logout(val identifier: String)
