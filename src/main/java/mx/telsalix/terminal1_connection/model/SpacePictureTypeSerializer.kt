/*
 * Maps SpacePictureType to and from a bare integer for kotlinx.serialization, so SpacePicture's
 * type field is encoded as 1, 2 or 3.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Writes and reads a SpacePictureType as its integer value.
object SpacePictureTypeSerializer : KSerializer<SpacePictureType> {
    /**
     * Declared as a primitive INT so formats encode a plain number, not an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SpacePictureType", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: SpacePictureType) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): SpacePictureType {
        val receivedInt = decoder.decodeInt()
        // Unlike SpacePictureType.from, an unknown code such as 0 makes first throw
        // NoSuchElementException.
        return SpacePictureType.values().first { receivedInt == it.value }
    }
}
