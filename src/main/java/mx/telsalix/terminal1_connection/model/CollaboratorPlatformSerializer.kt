/*
 * Encodes CollaboratorPlatform as its integer value for kotlinx.serialization, so Web becomes 3
 * and 3 decodes back to Web.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CollaboratorPlatformSerializer: KSerializer<CollaboratorPlatform> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CollaboratorPlatform", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: CollaboratorPlatform) {
        return encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): CollaboratorPlatform {
        val value = decoder.decodeInt()

        // Unlike CollaboratorPlatform.from, first throws NoSuchElementException for an integer
        // that no entry carries, such as 7.
        return CollaboratorPlatform.values().first { it.value == value }
    }
}
