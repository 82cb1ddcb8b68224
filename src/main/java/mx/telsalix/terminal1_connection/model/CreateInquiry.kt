/*
 * Serializable data holder pairing integer payment and reason values with a free-text description.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateInquiry(
    var payment: Int,
    var reason: Int,
    var description: String
)
