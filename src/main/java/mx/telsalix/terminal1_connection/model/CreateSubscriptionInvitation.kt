package mx.telsalix.terminal1_connection.model

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * Invites a collaborator (by id) or anyone else (by name and email) to a subscription's building.
 */
@Serializable
data class CreateSubscriptionInvitation(
    val collaborator: Int? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String,
    val building: Int? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val start: OffsetDateTime,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val end: OffsetDateTime? = null
)
