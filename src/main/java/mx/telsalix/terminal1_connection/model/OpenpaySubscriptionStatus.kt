/*
 * Lists the subscription states, each with a fixed integer code. JSON uses the code, and toString
 * also returns the code, while parceling uses the constant's name. from looks a code up and
 * returns null when no constant has it.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class OpenpaySubscriptionStatus(val value: Int): Parcelable {
    Incomplete(0),
    Expired(1),
    Active(2),
    PastDue(3),
    Unpaid(4),
    Cancelled(5);

    /**
     * Returns the code rather than the name, so PastDue prints as "3".
     */
    override fun toString(): String {
        return value.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * This is a linear search, so from(3) gives PastDue and from(6) gives null.
         */
        fun from(value: Int): OpenpaySubscriptionStatus? {
            return OpenpaySubscriptionStatus.values().find { it.value == value }
        }

        @JvmField
        val CREATOR : Parcelable.Creator<OpenpaySubscriptionStatus> =  object : Parcelable.Creator<OpenpaySubscriptionStatus> {
            override fun createFromParcel(parcel: Parcel): OpenpaySubscriptionStatus {
                // valueOf throws IllegalArgumentException for a name with no matching constant,
                // and the !! throws if the parcel holds a null string.
                return OpenpaySubscriptionStatus.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OpenpaySubscriptionStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
