/*
 * Holds five numeric reservation settings that can travel both as kotlinx serialization data and
 * as an Android Parcel. The Parcel path is written by hand: writeToParcel and
 * Creator.createFromParcel must agree on field order, since a Parcel stores values by position
 * only.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ReservationsConfiguration(
    var timeBeforeOffice: Double,
    var timeBeforeMeetingRoom: Double,
    var timeBeforeContract: Double,
    var cancelBeforeOffice: Double,
    var cancelBeforeMeetingRoom: Double,
) : Parcelable {
    /**
     * Zero flags no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the doubles in constructor order, which createFromParcel reads back positionally;
     * reordering either side silently swaps values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(this.timeBeforeOffice)
        out.writeDouble(this.timeBeforeMeetingRoom)
        out.writeDouble(this.timeBeforeContract)
        out.writeDouble(this.cancelBeforeOffice)
        out.writeDouble(this.cancelBeforeMeetingRoom)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android requires to rebuild instances from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationsConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<ReservationsConfiguration> {
        override fun createFromParcel(parcel: Parcel): ReservationsConfiguration {
            return ReservationsConfiguration(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ReservationsConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
