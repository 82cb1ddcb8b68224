/*
 * Encodes NotificationStatus as its int code instead of its name, so the serialized form carries
 * 0, 1 or 2.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NotificationStatusSerializer : KSerializer<NotificationStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NotificationStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: NotificationStatus) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): NotificationStatus {
        val value = decoder.decodeInt()
        // Maps the decoded code back to a constant, so 2 gives Seen. Unlike
        // NotificationStatus.from, first throws NoSuchElementException on an unknown code, which
        // fails the whole decode.
        return NotificationStatus.values().first { item -> item.value == value }
    }
}
