/*
 * Writes an OffsetDateTime to JSON as a single string and parses it back, keeping the offset in
 * both directions.
 */
package mx.telsalix.terminal1_connection.model

import java.time.OffsetDateTime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    override val descriptor = PrimitiveSerialDescriptor("java.time.OffsetDateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OffsetDateTime {
        // parse needs ISO-8601 text that includes an offset and throws DateTimeParseException
        // otherwise.
        return OffsetDateTime.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: OffsetDateTime) {
        // toString gives the ISO-8601 form that parse reads back.
        encoder.encodeString(value.toString())
    }
}
