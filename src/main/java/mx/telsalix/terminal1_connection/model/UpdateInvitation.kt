/*
 * Every field is optional; encoded with the shared format, which writes defaults, an unset field
 * appears as null, and start and end go through OffsetDateTimeSerializer.
 */
package mx.telsalix.terminal1_connection.model

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class UpdateInvitation(
    val firstName: String? = null,
    val lastName: String? = null,
    val buildingID: Int? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val start: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val end: OffsetDateTime? = null
)
