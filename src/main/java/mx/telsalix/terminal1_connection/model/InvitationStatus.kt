/*
 * Lists invitation states, each tied to an integer code. The state can be looked up from that code
 * and can travel through a Parcel by its constant name.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class InvitationStatus(val value: Int) :
        Parcelable {
    Active(1), Expired(2), Cancelled(3);

    /**
     * Returns the code, not the name, so Expired prints as "2".
     */
    override fun toString() = value.toString()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvitationStatus> = Creator()

        // Returns null for an unknown code, for example 4, instead of throwing.
        fun from(value: Int) = values().firstOrNull { it.value == value }
    }

    class Creator : Parcelable.Creator<InvitationStatus> {
        override fun createFromParcel(parcel: Parcel): InvitationStatus {
            // Relies on the name written by writeToParcel. valueOf throws IllegalArgumentException
            // for an unknown name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InvitationStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes name, such as "Expired", rather than toString, which would give "2" and break
        // valueOf.
        parcel.writeString(name)
    }

}
