/*
 * A mutable name-and-email pair passed between components as a Parcelable.
 */
package mx.telsalix.terminal1.util

import android.os.Parcel
import android.os.Parcelable

data class Contact constructor(
    var firstName: String,
    var email: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in this order, and createFromParcel reads them back in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(email)
    }

    class Creator : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            // The !! throws if a string reads back as null.
            return Contact(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Contact> = Creator()
    }

}
