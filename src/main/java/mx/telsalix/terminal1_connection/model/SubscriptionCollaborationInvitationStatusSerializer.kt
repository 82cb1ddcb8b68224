/*
 * Converts invitation statuses to and from their integer codes, so serialized data carries numbers
 * rather than constant names.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SubscriptionCollaborationInvitationStatusSerializer:
    KSerializer<SubscriptionCollaborationInvitationStatus> {
    /**
     * PrimitiveKind.INT makes formats write a bare number.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SubscriptionCollaborationInvitationStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: SubscriptionCollaborationInvitationStatus) {
        // For example, Expired is written as 3.
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): SubscriptionCollaborationInvitationStatus {
        val decodeInt = decoder.decodeInt()
        // Linear search over the constants; a code with no match, such as 7, throws
        // NoSuchElementException, whereas from returns null.
        return SubscriptionCollaborationInvitationStatus.values().first {
            it.value == decodeInt
        }
    }
}
