package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An amenity a building offers; [icon] is an image URL.
 */
@Serializable
@Parcelize
data class BuildingAmenity(
    override val id: Int,
    val icon: String? = null,
    val name: String
) : Model, Parcelable
