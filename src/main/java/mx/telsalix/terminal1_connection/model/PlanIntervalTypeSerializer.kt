/*
 * Encodes PlanIntervalType in kotlinx serialization as the string in its value field. The
 * descriptor is a primitive STRING, so formats write a bare string rather than an object.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PlanIntervalTypeSerializer : KSerializer<PlanIntervalType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PlanIntervalType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: PlanIntervalType) {
       encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): PlanIntervalType {
        val decoded = decoder.decodeString()
        // Matching is exact and case-sensitive; first throws NoSuchElementException when no type
        // has the decoded string.
        return PlanIntervalType.values().first { it.value == decoded  }
    }
}
