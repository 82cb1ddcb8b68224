/*
 * Encodes a subscription status as a bare integer, using each constant's value field, and decodes
 * it back. The wire format therefore depends on the codes, not on the constant names or their
 * order.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OpenpaySubscriptionStatusSerializer: KSerializer<OpenpaySubscriptionStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OpenpaySubscriptionStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: OpenpaySubscriptionStatus) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): OpenpaySubscriptionStatus {
        val value = decoder.decodeInt()
        // first throws NoSuchElementException for an unknown code such as 7, whereas
        // OpenpaySubscriptionStatus.from returns null for the same input.
        return OpenpaySubscriptionStatus.values().first { it.value == value }
    }
}
