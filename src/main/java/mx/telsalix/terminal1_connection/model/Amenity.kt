package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An amenity of a space; [icon] is an image URL, and cells fall back to a bundled drawable
 * without one.
 */
@Serializable
@Parcelize
data class Amenity(
    override val id: Int,
    val icon: String? = null,
    val description: String? = null,
    val name: String
) : Model, Parcelable, Displayable {
    override val display: String
        get() = name
}
