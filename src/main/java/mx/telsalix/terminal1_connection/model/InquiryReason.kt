/*
 * Pairs an id with a reason text. It can be serialized and sent in a Parcel, and it supplies the
 * reason text as its Displayable label.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class InquiryReason(
    override val id: Int,
    var reason: String
) : Model, Parcelable, Displayable {

    /**
     * Computed on each read, so changing reason also changes the display text.
     */
    override val display: String get() = reason

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id first and reason second. createFromParcel must read them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(reason)
    }

    class Creator : Parcelable.Creator<InquiryReason> {
        override fun createFromParcel(parcel: Parcel): InquiryReason {
            val id = parcel.readInt()
            val reason = parcel.readString()!!
            return InquiryReason(id, reason)
        }

        override fun newArray(size: Int): Array<InquiryReason?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A static field so that Android can find the creator through reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InquiryReason> = Creator()
    }
}
