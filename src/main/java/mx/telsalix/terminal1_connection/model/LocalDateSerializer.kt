/*
 * Carries a LocalDate as ISO-8601 text such as "2027-01-30" for kotlinx.serialization.
 */
package mx.telsalix.terminal1_connection.model

import java.time.LocalDate

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor = PrimitiveSerialDescriptor("java.time.LocalDate", PrimitiveKind.STRING)

    /**
     * parse takes only the yyyy-MM-dd form; text with a time part, such as "2027-01-30T09:00",
     * throws DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: LocalDate) {
        // ISO-8601 text, which parse above reads back.
        encoder.encodeString(value.toString())
    }
}
