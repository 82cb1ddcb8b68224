/*
 * Serializes ContractPlanInterval as its integer code rather than its name, and reads the code
 * back by matching it against every constant.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ContractPlanIntervalSerializer : KSerializer<ContractPlanInterval> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ContractPlanInterval", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: ContractPlanInterval) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): ContractPlanInterval {
        val value = decoder.decodeInt()
        // Unlike ContractPlanInterval.from, an unknown code here makes first throw
        // NoSuchElementException instead of giving null.
        return ContractPlanInterval.values().first { it.value == value }
    }
}
