/*
 * Holds a subscription's id, status and pending setup intent, and can be serialized with kotlinx
 * or passed through Android parcels, where the three strings are written and read back in the same
 * order.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StripeSubscription(
    var id: String,
    var status: String,
    var pendingSetupIntent: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(status)
        out.writeString(pendingSetupIntent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StripeSubscription> = Creator()
    }

    class Creator : Parcelable.Creator<StripeSubscription> {
        override fun createFromParcel(parcel: Parcel): StripeSubscription {
            // Fields are read in write order: id, status, then pendingSetupIntent; a null string
            // read here fails the cast.
            return StripeSubscription(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
            )
        }

        override fun newArray(size: Int): Array<StripeSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
