/*
 * Points deposit statuses, each carrying an integer code. from looks a status up by code and
 * returns null when there is no match. Parceling writes the constant name, not the code.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class PointsDepositStatus(val value: Int): Parcelable {
    Active(1),
    Spent(2),
    Expired(3)
    ;

    /**
     * Interpolating a status prints its code, e.g. Spent gives "2".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun from(findValue: Int): PointsDepositStatus? = values().firstOrNull { it.value == findValue }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PointsDepositStatus> {
            override fun createFromParcel(parcel: Parcel): PointsDepositStatus {
                // Reads the name written by writeToParcel; valueOf throws for an unknown name and
                // !! throws for a null string.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PointsDepositStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }
}
