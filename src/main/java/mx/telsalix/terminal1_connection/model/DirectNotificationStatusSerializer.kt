/*
 * Writes a notification status as its bare integer code and, on decoding, rebuilds the status from
 * that code.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DirectNotificationStatusSerializer : KSerializer<DirectNotificationStatus> {
    override val descriptor = PrimitiveSerialDescriptor("DirectNotificationStatus", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: DirectNotificationStatus) = encoder.encodeInt(value.value)
    override fun deserialize(decoder: Decoder): DirectNotificationStatus {
        val decodeInt = decoder.decodeInt()
        // Unlike DirectNotificationStatus.from, an unknown code makes first throw
        // NoSuchElementException here instead of returning null.
        return DirectNotificationStatus.values().first { it.value == decodeInt }
    }
}
