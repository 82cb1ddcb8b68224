/*
 * Encodes PointsDepositStatus in kotlinx serialization as its integer code, declared as a
 * primitive INT; for example Expired is written as 3.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PointsDepositStatusSerializer : KSerializer<PointsDepositStatus> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PointsDepositStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: PointsDepositStatus) {
       encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): PointsDepositStatus {
        val decoded = decoder.decodeInt()
        // Unlike PointsDepositStatus.from, which returns null, first throws NoSuchElementException
        // for a code with no status, such as 0 or 4.
        return PointsDepositStatus.values().first { it.value == decoded  }
    }
}
