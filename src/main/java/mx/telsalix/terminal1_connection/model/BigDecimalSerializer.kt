/*
 * Maps BigDecimal to a JSON string and back for fields marked @Serializable(with =
 * BigDecimalSerializer::class).
 */
package mx.telsalix.terminal1_connection.model

import java.math.BigDecimal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Decimals travel as text ("150.00"), so no precision is lost to a double.
 */
object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor = PrimitiveSerialDescriptor("java.math.BigDecimal", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BigDecimal = BigDecimal(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        // toPlainString never uses exponent form, so 1E+3 is written "1000"; the constructor in
        // deserialize reads either form back.
        encoder.encodeString(value.toPlainString())
    }
}
