/*
 * Lists day pass states, each with a numeric code; the codes do not follow declaration order, so
 * Incomplete is 6 while Paid is 2.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class DayPassStatus(val value: Int) : Parcelable {
    Initiated(0),
    PaymentPending(1),
    Incomplete(6),
    Paid(2),
    Unpaid(4),
    Cancelled(3);

    override fun toString() = value.toString()

    companion object {
        // Returns null when no state has the code, for example from(5).
        fun from(value: Int) = values().find { it.value == value }

        @JvmField
        val CREATOR: Parcelable.Creator<DayPassStatus> = Creator()
    }

    class Creator : Parcelable.Creator<DayPassStatus> {
        override fun createFromParcel(parcel: Parcel) =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int) =
            arrayOfNulls<DayPassStatus>(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the name rather than the code, which valueOf in Creator reads back; a null or unknown
     * name there throws.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
