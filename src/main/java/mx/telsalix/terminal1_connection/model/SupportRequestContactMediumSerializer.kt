/*
 * Writes a SupportRequestContactMedium as its integer code, so Email becomes 2; SupportRequest
 * applies it to its contactMedium field.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SupportRequestContactMediumSerializer : KSerializer<SupportRequestContactMedium> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SupportRequestContactMedium", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: SupportRequestContactMedium)  = encoder.encodeInt(value.value)

    override fun deserialize(decoder: Decoder): SupportRequestContactMedium {
        val value = decoder.decodeInt()
        // Searches both entries in order; a code such as 3 makes first throw
        // NoSuchElementException instead of returning null as from() does.
        return SupportRequestContactMedium.values().first{ it.value == value }
    }
}
