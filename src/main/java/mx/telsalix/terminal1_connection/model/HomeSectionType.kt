package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class HomeSectionType(val value: Int): Parcelable {
    Featured(1),
    Other(2);

    companion object CREATOR: Parcelable.Creator<HomeSectionType> {
        override fun createFromParcel(parcel: Parcel): HomeSectionType {
            val sectionType = parcel.readString()!!

            // valueOf throws IllegalArgumentException for a name that matches no entry.
            return valueOf(sectionType)
        }

        override fun newArray(size: Int): Array<HomeSectionType?> {
            return arrayOfNulls(size)
        }

        // Returns null when no entry has the given value
        fun from(value: Int) = HomeSectionType.entries.firstOrNull { it.value == value }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This writes the entry name, such as "Featured"; toString would give "1", which valueOf
        // cannot parse.
        parcel.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The string form is the numeric value, not the entry name
    override fun toString(): String {
        return value.toString()
    }
}
