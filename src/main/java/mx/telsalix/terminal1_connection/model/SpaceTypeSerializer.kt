/*
 * Encodes a SpaceType as its integer code for kotlinx serialization and decodes an integer code
 * back to the matching constant.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SpaceTypeSerializer : KSerializer<SpaceType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        SpaceType::class.simpleName!!,
        PrimitiveKind.INT
    )

    override fun serialize(encoder: Encoder, value: SpaceType) =
        encoder.encodeInt(value.value)

    override fun deserialize(decoder: Decoder): SpaceType {
        val value = decoder.decodeInt()
        // first throws NoSuchElementException when no constant matches, for example for 3, unlike
        // SpaceType.from, which returns null.
        val type = SpaceType.values().first { i -> i.value == value }
        return type
    }
}
