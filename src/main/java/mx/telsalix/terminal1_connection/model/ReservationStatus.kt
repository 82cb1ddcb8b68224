/*
 * Gives each reservation status a fixed integer code, which toString also returns, and lets a
 * status pass between Android components as a Parcelable. The codes do not follow declaration
 * order (Paid is 2, Incomplete is 6), so lookups match on the code and never on ordinal.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class ReservationStatus(private val value: Int) : Parcelable {
    Initiated(0),
    PaymentPending(1),
    Incomplete(6),
    Paid(2),
    PastDue(5),
    Unpaid(4),
    Cancelled(3);

    fun getValue() = value
    override fun toString(): String = value.toString()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the constant name, not its integer code; createFromParcel reads it back with
        // valueOf, so both sides must agree on the names.
        out.writeString(name)
    }

    companion object {
        /**
         * Returns null for a code with no constant, e.g. from(7).
         */
        fun from(value: Int): ReservationStatus? = values().firstOrNull { it.getValue() == value }

        @JvmField
        val CREATOR: Parcelable.Creator<ReservationStatus> =
            object : Parcelable.Creator<ReservationStatus> {
                override fun createFromParcel(parcel: Parcel): ReservationStatus {
                    return ReservationStatus.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ReservationStatus?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
