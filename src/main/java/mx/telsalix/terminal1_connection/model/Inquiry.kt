/*
 * Holds an inquiry as three integers and a text description. It can be serialized by
 * kotlinx.serialization and passed between Android components as a Parcelable. The companion
 * CREATOR rebuilds an instance by reading the parcel fields in the order writeToParcel wrote them.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Inquiry(
    override val id: Int,
    var payment: Int,
    var reason: Int,
    var description: String
) : Model, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, payment, reason, then description. Creator reads them back in this exact order,
     * so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(payment)
        parcel.writeInt(reason)
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<Inquiry> {
        override fun createFromParcel(parcel: Parcel): Inquiry {
            val id = parcel.readInt()
            val payment = parcel.readInt()
            val reason = parcel.readInt()
            // The description is non-null, so the string read here is normally present. The !!
            // throws if the parcel holds null at this position.
            val description = parcel.readString()!!
            return Inquiry(id, payment, reason, description)
        }

        override fun newArray(size: Int): Array<Inquiry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Inquiry> = Creator()
    }
}
