/*
 * Serializable support request whose contactMedium field is encoded through
 * SupportRequestContactMediumSerializer instead of a generated serializer; all three fields are
 * required.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class NewSupportRequest(
    var subject: Int,
    @Serializable(with = SupportRequestContactMediumSerializer::class)
    var contactMedium: SupportRequestContactMedium,
    var message: String
)
