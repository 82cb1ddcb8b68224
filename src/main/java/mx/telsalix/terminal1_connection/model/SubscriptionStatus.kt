/*
 * Lists the subscription states, each with an integer code, and parcels them by their constant
 * name.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class SubscriptionStatus(val value: Int) : Parcelable {
    Initiated(0),
    Incomplete(1),
    Active(2),
    /**
     * The codes do not follow declaration order, so ordinal and value differ here; use value or
     * from for the code.
     */
    PastDue(5),
    Unpaid(3),
    Cancelled(4)
    ;

    companion object {
        /**
         * Returns null for a code with no constant, for example 6.
         */
        fun from(value: Int) = values().firstOrNull { it.value == value }

        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionStatus> = object : Parcelable.Creator<SubscriptionStatus> {
            override fun createFromParcel(parcel: Parcel): SubscriptionStatus {
                // This reads the name written by writeToParcel. valueOf throws if the string is
                // not a constant name.
                return SubscriptionStatus.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SubscriptionStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This returns the numeric code, for example "5" for PastDue, not the name that gets parceled.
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
}
