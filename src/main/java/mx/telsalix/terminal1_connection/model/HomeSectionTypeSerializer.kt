/*
 * Encodes a HomeSectionType as the plain integer in its value property and decodes that integer
 * back to a constant, so the enum appears as a number in serialized data, not as its name.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object HomeSectionTypeSerializer : KSerializer<HomeSectionType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("HomeSectionType", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: HomeSectionType) =
        encoder.encodeInt(value.value)

    override fun deserialize(decoder: Decoder): HomeSectionType {
        val value = decoder.decodeInt()
        // A linear scan over the constants. An integer that matches no constant makes first throw
        // NoSuchElementException, so decoding unknown data fails.
        return HomeSectionType.values().first { it.value == value }
    }
}
