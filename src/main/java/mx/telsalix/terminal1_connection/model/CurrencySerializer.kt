/*
 * Maps java.util.Currency to its currency code string and back for kotlinx.serialization.
 */
package mx.telsalix.terminal1_connection.model

import java.util.Currency

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A currency travels as its ISO 4217 code, such as "MXN".
 */
object CurrencySerializer : KSerializer<Currency> {
    override val descriptor = PrimitiveSerialDescriptor("java.util.Currency", PrimitiveKind.STRING)

    /**
     * getInstance is case-sensitive and throws IllegalArgumentException for an unknown code such
     * as "mxn", so a bad value fails the decode instead of producing null.
     */
    override fun deserialize(decoder: Decoder): Currency = Currency.getInstance(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Currency) {
        encoder.encodeString(value.currencyCode)
    }
}
