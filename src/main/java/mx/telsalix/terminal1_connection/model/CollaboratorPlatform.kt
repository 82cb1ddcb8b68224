/*
 * Enumerates collaborator platforms, each tied to a fixed integer that toString returns as text
 * and that from looks up. Parcel support writes the constant's name rather than its integer, and
 * Creator reads it back by name.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class CollaboratorPlatform(val value: Int): Parcelable {
    Admin(0),
    iOS(1),
    Android(2),
    Web(3);

    override fun toString(): String {
        return "${ this.value }"
    }

    companion object{
        /**
         * Returns null for an unmatched number, e.g. from(5), unlike the serializer's lookup,
         * which throws.
         */
        fun from(value: Int) = values().firstOrNull { it.value == value }

        @JvmField
        val CREATOR: Parcelable.Creator<CollaboratorPlatform> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
       dest.writeString(this.name)
    }

    class Creator : Parcelable.Creator<CollaboratorPlatform> {
        override fun createFromParcel(parcel: Parcel): CollaboratorPlatform {
            // The read string must be one of the constant names that writeToParcel writes; a null
            // string fails at !!, and any other name makes valueOf throw.
            return CollaboratorPlatform.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CollaboratorPlatform?> {
            return arrayOfNulls(size)
        }
    }
}
