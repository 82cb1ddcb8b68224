package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

/**
 * Registers the notifications token of the device identified by [uuid].
 */
@Serializable
data class UpdateDevice(val uuid: String, val notificationsToken: String)
