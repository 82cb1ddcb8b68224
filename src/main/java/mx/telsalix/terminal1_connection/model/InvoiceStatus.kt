/*
 * Lists the invoice states with fixed integer codes. `from` maps a code back to a state.
 * Parcelling stores the constant's name rather than its code.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class InvoiceStatus(val value: Int) : Parcelable {
    Open(0),
    Paid(1),
    Uncollectible(2),
    Void(3);

    /**
     * Returns the code, so `Paid` prints as "1", not "Paid".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceStatus> = Creator()

        /**
         * Returns null for a code with no match, for example `from(7)`.
         */
        fun from(value: Int) = InvoiceStatus.values().find { it.value == value }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<InvoiceStatus> {
        override fun createFromParcel(parcel: Parcel): InvoiceStatus {
            // `valueOf` throws if the parcel holds a name that matches no constant.
            return InvoiceStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InvoiceStatus?> {
            return arrayOfNulls(size)
        }
    }
}
