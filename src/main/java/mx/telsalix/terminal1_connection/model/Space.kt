/*
 * Space record that kotlinx.serialization can encode and decode and Android can pass as a
 * Parcelable, with a custom serializer for the space type.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property except id is mutable, and company may be absent from decoded input because it
 * defaults to null.
 */
@Serializable
@Parcelize
data class Space(
    override val id: Int,
    var name: String,
    var description: String,
    var capacity: Int,
    @Serializable(with = SpaceTypeSerializer::class)
    var type: SpaceType,
    var price: Money,
    var floor: Floor,
    var pictures: List<SpacePicture>,
    var amenities: List<Amenity>,
    var company: ThinCompany? = null,
    var intervalPrices: List<SpaceIntervalPrice>,
    var color: String
) : Model, Parcelable
