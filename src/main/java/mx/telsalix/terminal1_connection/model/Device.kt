/*
 * Holds a device's id, identifier and token, encodable by kotlinx.serialization and passable in an
 * Android Parcel, where writeToParcel and Creator.createFromParcel keep the same field order.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Device(
    override val `id`: Int,
    var identifier: String,
    var token: String,
) : Model, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(identifier)
        out.writeString(token)
    }

    class Creator : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel) =
            Device(
                id = parcel.readInt(),
                identifier = parcel.readString()!!,
                token = parcel.readString()!!,
            )

        override fun newArray(size: Int) =
            arrayOfNulls<Device>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = Creator()
    }
}
