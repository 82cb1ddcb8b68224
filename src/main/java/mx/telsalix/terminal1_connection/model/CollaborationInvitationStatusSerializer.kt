/*
 * Maps CollaborationInvitationStatus to and from a bare integer for kotlinx.serialization, using
 * each entry's value property in both directions. The descriptor declares an INT primitive, so the
 * status appears as a plain number rather than a name or object.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CollaborationInvitationStatusSerializer: KSerializer<CollaborationInvitationStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CollaborationInvitationStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: CollaborationInvitationStatus) {
        return encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): CollaborationInvitationStatus {
        val value = decoder.decodeInt()

        // first throws NoSuchElementException when no entry carries the decoded integer, so an
        // unknown status number fails decoding instead of giving null.
        return CollaborationInvitationStatus.values().first { it.value == value }
    }
}
