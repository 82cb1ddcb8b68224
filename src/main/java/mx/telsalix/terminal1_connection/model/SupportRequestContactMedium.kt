/*
 * Lists the two contact media, each with an integer code that the serializer and from() use;
 * parcels carry the constant's name instead.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class SupportRequestContactMedium(val value: Int) : Parcelable {
    Phone(1),
    Email(2);

    /**
     * Returns the code, not the name: Email prints as "2".
     */
    override fun toString(): String {
        return value.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    class Creator : Parcelable.Creator<SupportRequestContactMedium> {
        override fun createFromParcel(source: Parcel): SupportRequestContactMedium {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<SupportRequestContactMedium?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SupportRequestContactMedium> = Creator()

        /**
         * Returns null for an unknown code, e.g. from(3), where the serializer would throw.
         */
        fun from(value: Int): SupportRequestContactMedium? =
            values().firstOrNull { it.value == value }
    }
}
