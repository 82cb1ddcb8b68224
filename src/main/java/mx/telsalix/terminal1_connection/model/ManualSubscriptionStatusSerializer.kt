/*
 * Lets kotlinx.serialization write a status as a bare integer and read it back, so an encoded
 * ManualSubscription carries codes such as 2 for Active.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Encodes a status as its numeric value.
object ManualSubscriptionStatusSerializer : KSerializer<ManualSubscriptionStatus> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ManualSubscriptionStatus", PrimitiveKind.INT)
  override fun serialize(encoder: Encoder, value: ManualSubscriptionStatus) {
    encoder.encodeInt(value.value)
  }
  override fun deserialize(decoder: Decoder): ManualSubscriptionStatus {
    val decodeInt = decoder.decodeInt()
    // Unlike ManualSubscriptionStatus.from, an unknown code such as 1 makes first throw
    // NoSuchElementException, which fails the whole decode.
    return ManualSubscriptionStatus.values().first { it.value == decodeInt }
  }
}
