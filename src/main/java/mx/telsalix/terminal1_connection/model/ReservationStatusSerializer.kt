/*
 * Encodes a ReservationStatus as its integer code rather than its name, so Paid is written as 2
 * and 2 decodes back to Paid.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ReservationStatusSerializer: KSerializer<ReservationStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ReservationStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: ReservationStatus) {
        encoder.encodeInt(value.getValue())
    }

    override fun deserialize(decoder: Decoder): ReservationStatus {
        val i = decoder.decodeInt()
        // first throws NoSuchElementException for a code with no constant, such as 7, whereas
        // ReservationStatus.from returns null.
        return ReservationStatus.values().first { it.getValue() == i }
    }
}
