/*
 * Writes each SubscriptionStatus as its integer value for kotlinx.serialization. Decoding searches
 * values() for the entry whose value matches the decoded int.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SubscriptionStatusSerializer : KSerializer<SubscriptionStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SubscriptionStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: SubscriptionStatus)  = encoder.encodeInt(value.value)

    override fun deserialize(decoder: Decoder): SubscriptionStatus {
        val value = decoder.decodeInt()
        // first throws NoSuchElementException when no entry carries the decoded int, so an unknown
        // code fails the whole decode.
        return SubscriptionStatus.values().first{ it.value == value }
    }
}
