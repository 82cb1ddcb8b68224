/*
 * Carries a space request both through kotlinx serialization and between Android components as a
 * hand-written Parcelable. writeToParcel and Creator.createFromParcel must keep the same field
 * order: id, name, email, capacity, building with its flag, then detail.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A [Model] object representing a space request.
 */
@Serializable
data class SpaceRequest(
    override val id: Int,
    var name: String? = null,
    var email: String? = null,
    var capacity: String,
    var building: Int? = null,
    var detail: String
) : Model, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(capacity)
        // A presence flag precedes the nullable building value
        if (building == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(building!!)
        }
        parcel.writeString(detail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpaceRequest> = Creator()
    }

    class Creator : Parcelable.Creator<SpaceRequest> {
        override fun createFromParcel(parcel: Parcel): SpaceRequest {
            // Reads the fields in the exact order writeToParcel wrote them. The !! on capacity and
            // detail throws if the parcel holds a null string at those positions.
            return SpaceRequest(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SpaceRequest?> {
            return arrayOfNulls(size)
        }
    }
}
