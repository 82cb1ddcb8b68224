/*
 * Writes a NotificationType to JSON as its integer code and reads the code back into the matching
 * constant, so the JSON form matches NotificationType.from rather than the Parcel form.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NotificationTypeSerializer : KSerializer<NotificationType> {
    override val descriptor = PrimitiveSerialDescriptor("NotificationType", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: NotificationType) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): NotificationType {
        val value = decoder.decodeInt()

        // first throws NoSuchElementException for an unknown code, whereas NotificationType.from
        // returns null in that case.
        return NotificationType.values().first { it.value == value }
    }
}
