/*
 * Holds a notification plan's settings in a data class that kotlinx.serialization can encode and
 * Android can pass between components as a Parcelable.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NotificationPlan (
    override val id: Int,
    var name: String,
    var interval: Int,
    var intervalCount: Int,
    var allBuildings: Boolean,
) : Model, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(interval)
        parcel.writeInt(intervalCount)
        // The flag travels as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (allBuildings) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationPlan> =
            object : Parcelable.Creator<NotificationPlan> {
                override fun createFromParcel(parcel: Parcel): NotificationPlan {
                    // Reads the fields in exactly the order writeToParcel wrote them, so
                    // reordering either side shifts every later value. The name is written as a
                    // non-null string, so the assertion holds for parcels this class wrote.
                    return NotificationPlan(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<NotificationPlan?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
