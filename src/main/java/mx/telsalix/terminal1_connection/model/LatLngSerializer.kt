/*
 * Serializes a Maps LatLng through the private Coordinate class, whose generated serializer
 * supplies the descriptor and does the field work in both directions.
 */
package mx.telsalix.terminal1_connection.model

import com.google.android.gms.maps.model.LatLng

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A coordinate travels as {"latitude": 19.43, "longitude": -99.13}.
 */
object LatLngSerializer : KSerializer<LatLng> {
    @Serializable
    private class Coordinate(val latitude: Double, val longitude: Double)

    override val descriptor = Coordinate.serializer().descriptor

    /**
     * LatLng clamps latitude into -90..90 and wraps longitude into -180..180, so a decoded
     * longitude of 190 becomes -170.
     */
    override fun deserialize(decoder: Decoder): LatLng =
        decoder.decodeSerializableValue(Coordinate.serializer()).let { LatLng(it.latitude, it.longitude) }

    override fun serialize(encoder: Encoder, value: LatLng) {
        encoder.encodeSerializableValue(Coordinate.serializer(), Coordinate(value.latitude, value.longitude))
    }
}
