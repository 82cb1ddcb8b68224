/*
 * Holds the full details of one space in a form that kotlinx serialization can encode and that
 * Android can pass in a Parcel.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * When decoding, every property except company must be present, since only company has a default.
 * The type property is encoded through SpaceTypeSerializer rather than its own serializer.
 */
@Parcelize
@Serializable
data class SpaceDetail(
    override val id: Int,
    var name: String,
    var description: String,
    var capacity: Int,
    @Serializable(with = SpaceTypeSerializer::class) var type: SpaceType,
    var price: Money,
    var floor: Floor,
    var pictures: List<SpacePicture>,
    var amenities: List<Amenity>,
    var company: ThinCompany? = null,
    var contractIncreaseOverrides: List<SpaceContractPlan>,
    var intervalPrices: List<SpaceIntervalPrice>,
    var isOnlyPlan: Boolean
) : Model, Parcelable
