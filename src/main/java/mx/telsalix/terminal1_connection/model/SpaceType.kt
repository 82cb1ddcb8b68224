/*
 * Lists the kinds of space, each with a numeric code and a Spanish display label. Parcels carry
 * the constant's name, whereas toString and from use the numeric code, so the two forms cannot be
 * swapped for each other.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class SpaceType(val value: Int) : Parcelable, Displayable {
    Office(1) {
        override val display: String = "Oficina"
    },
    MeetingRoom(2) {
        override val display: String = "Sala de juntas"
    };

    abstract override val display: String

    companion object {
        /**
         * Returns null when no constant has the given code; for example, from(3) gives null.
         */
        fun from(value: Int): SpaceType? {
            return values().find { it.value == value }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SpaceType> = Creator()
    }

    class Creator : Parcelable.Creator<SpaceType> {
        override fun createFromParcel(parcel: Parcel): SpaceType {
            // Looks the constant up by the name that writeToParcel wrote. An unknown name makes
            // valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SpaceType?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return value.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
