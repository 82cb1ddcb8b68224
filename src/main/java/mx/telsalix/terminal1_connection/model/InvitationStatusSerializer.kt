/*
 * Serializes InvitationStatus as its integer code instead of its name, and maps a decoded integer
 * back to the matching constant.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InvitationStatusSerializer : KSerializer<InvitationStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("InvitationStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: InvitationStatus) =
        encoder.encodeInt(value.value)

    override fun deserialize(decoder: Decoder): InvitationStatus {
        val value = decoder.decodeInt()
        // Unlike InvitationStatus.from, this throws NoSuchElementException when no constant has
        // the decoded code.
        return InvitationStatus.values().first { it.value == value }
    }
}
