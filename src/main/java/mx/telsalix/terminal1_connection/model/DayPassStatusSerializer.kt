/*
 * Encodes a DayPassStatus as its integer code, so Unpaid becomes 4, and decodes an integer back to
 * the state with that code.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DayPassStatusSerializer : KSerializer<DayPassStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DayPassStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: DayPassStatus) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): DayPassStatus {
        val value = decoder.decodeInt()
        // Unlike DayPassStatus.from, an unknown code such as 5 throws NoSuchElementException
        // instead of yielding null.
        return DayPassStatus.values().first { it.value == value }
    }
}
