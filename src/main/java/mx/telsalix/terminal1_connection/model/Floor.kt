/*
 * Moves a floor and its building through an Android Parcel in a fixed field order, and is also
 * serializable with kotlinx.serialization.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Floor(
    override val id: Int,
    var name: String,
    var building: ThinBuilding,
): Model, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The building's fields are written inline with no marker, so the reader must take them
        // right after the name.
        building.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Floor> {
        override fun createFromParcel(parcel: Parcel): Floor {
            val id = parcel.readInt()
            val name = parcel.readString()!!
            // Reads mirror writeToParcel's order (id, name, then building), and any change to one
            // side must be made on the other.
            val building = ThinBuilding.CREATOR.createFromParcel(parcel)

            return Floor(id, name, building)
        }

        override fun newArray(size: Int): Array<Floor?> {
            return arrayOfNulls(size)
        }
    }
}
