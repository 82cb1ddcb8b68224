/*
 * Pairs the id required by Model with a picture string, serialized with kotlinx.serialization and
 * passed between Android components as a Parcelable, with a write and read order that must match.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class BuildingPicture (
    override val id: Int,
    var picture: String
) : Model, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // picture is non-null, so the string read back in Creator is never null for a parcel
        // written here.
        parcel.writeString(picture)
    }

    class Creator : Parcelable.Creator<BuildingPicture> {
        override fun createFromParcel(parcel: Parcel): BuildingPicture {
            // Reads in write order; the !! throws if a null string sits at that position.
            return BuildingPicture(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BuildingPicture?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuildingPicture> = Creator()
    }
}
