/*
 * Holds one user message with optional contact details and an optional building number. It can be
 * serialized with kotlinx.serialization and passed through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * User messages.
 */
@Serializable
data class Message(
    override val id: Int,
    var name: String,
    var email: String? = null,
    var phone: String? = null,
    var building: Int? = null,
    var message: String
) : Model, Parcelable {

    //region Parcelable
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in a fixed order that createFromParcel reads back in the same sequence, so
     * changing one side without the other misreads every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(email)
        out.writeString(phone)
        // A presence flag precedes the building number
        val building = this.building
        if (building == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(building)
        }
        out.writeString(message)
    }
    //endregion

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = Creator()
    }

    //region Parcelable Creator
    class Creator : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // A null name or message in the parcel throws here. For building, a flag of 0 gives
            // null, and any other flag is followed by the number, so the ints 1 and 12 give 12.
            return Message(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
    //endregion
}
