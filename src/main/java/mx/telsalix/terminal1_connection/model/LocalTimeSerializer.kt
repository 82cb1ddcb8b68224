/*
 * Carries a LocalTime as ISO-8601 text for kotlinx.serialization; toString omits zero seconds, so
 * nine o'clock is written "09:00".
 */
package mx.telsalix.terminal1_connection.model

import java.time.LocalTime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalTimeSerializer : KSerializer<LocalTime> {
    override val descriptor = PrimitiveSerialDescriptor("java.time.LocalTime", PrimitiveKind.STRING)

    /**
     * parse accepts HH:mm with optional seconds and fraction, such as "09:00" or "09:00:30"; any
     * other text throws DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): LocalTime = LocalTime.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: LocalTime) {
        // ISO-8601 text, which parse above reads back.
        encoder.encodeString(value.toString())
    }
}
