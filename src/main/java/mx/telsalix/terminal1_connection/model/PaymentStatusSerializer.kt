/*
 * Encodes a PaymentStatus as its bare integer code rather than its name, so the serialized form is
 * PaymentStatus.value, e.g. Paid becomes 2.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PaymentStatusSerializer : KSerializer<PaymentStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PaymentStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: PaymentStatus) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): PaymentStatus {
        val value = decoder.decodeInt()
        // first throws NoSuchElementException for a code with no status, such as 5, whereas
        // PaymentStatus.from returns null.
        return PaymentStatus.values().first { it.value == value }
    }
}
