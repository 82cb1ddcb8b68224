/*
 * Encodes the weekday enum as its plain integer code and turns that code back into the enum;
 * BuildingSchedule.day uses it.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BuildingScheduleDayWeekSerializer : KSerializer<BuildingScheduleDayWeek> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BuildingScheduleDayWeek", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: BuildingScheduleDayWeek) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): BuildingScheduleDayWeek {
        val value = decoder.decodeInt()
        // Unlike BuildingScheduleDayWeek.from, first throws NoSuchElementException when no entry
        // has the decoded code (for example 8), so decoding fails instead of yielding null.
        return BuildingScheduleDayWeek.values().first {
            it.value == value
        }
    }
}
