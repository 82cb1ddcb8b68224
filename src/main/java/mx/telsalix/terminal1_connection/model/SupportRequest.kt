/*
 * Holds a support request that can be written two ways. kotlinx.serialization writes contactMedium
 * as its int code, while Parcelable writes id, subject, the medium's name and message in that
 * order.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class SupportRequest(
    override val id: Int,
    var subject: Int,
    @Serializable(with = SupportRequestContactMediumSerializer::class)
    var contactMedium: SupportRequestContactMedium,
    var message: String
) : Model, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(subject)
        // Delegates to the enum, which writes its name as one string, so the medium takes one
        // string slot between subject and message.
        contactMedium.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    class Creator : Parcelable.Creator<SupportRequest> {
        /**
         * Reads must follow writeToParcel's order exactly; message uses !!, so a null string at
         * that position throws.
         */
        override fun createFromParcel(source: Parcel): SupportRequest = SupportRequest(
            source.readInt(),
            source.readInt(),
            SupportRequestContactMedium.CREATOR.createFromParcel(source),
            source.readString()!!
        )

        override fun newArray(size: Int): Array<SupportRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportRequest> = Creator()
    }
}
