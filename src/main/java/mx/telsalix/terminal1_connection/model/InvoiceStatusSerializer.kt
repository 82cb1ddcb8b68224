/*
 * Encodes an `InvoiceStatus` as its bare integer code for kotlinx serialization, for example
 * `Void` becomes 3. Decoding turns the code back into the matching constant.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InvoiceStatusSerializer : KSerializer<InvoiceStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("InvoiceStatus", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): InvoiceStatus {
        val decodeInt = decoder.decodeInt()
        // Looks up the constant by code, so 2 decodes to `Uncollectible`. Unlike
        // `InvoiceStatus.from`, `first` throws `NoSuchElementException` for an unknown code
        // instead of returning null.
        return InvoiceStatus.values().first { it.value == decodeInt }
    }

    override fun serialize(encoder: Encoder, value: InvoiceStatus) {
        encoder.encodeInt(value.value)
    }
}
