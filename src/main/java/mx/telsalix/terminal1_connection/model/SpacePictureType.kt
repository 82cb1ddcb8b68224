/*
 * Lists three picture targets, each tied to an integer code used by from and toString.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class SpacePictureType(val value: Int) : Parcelable {
    Mobile(1),
    Web(2),
    Universal(3);

    /**
     * Web prints as "2", not "Web".
     */
    override fun toString() = value.toString()

    companion object {
        // Returns null for a code no entry has, such as 4.
        fun from(findValue: Int): SpacePictureType? = SpacePictureType.values().find { it.value == findValue }

        @JvmField
        val CREATOR: Parcelable.Creator<SpacePictureType> = object : Parcelable.Creator<SpacePictureType> {
            // Reads the name that writeToParcel wrote; an unknown name makes valueOf throw.
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<SpacePictureType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
}
