/*
 * Carries one day pass invitation that kotlinx.serialization can encode and that can travel in an
 * Android Parcel. writeToParcel and Creator.createFromParcel must handle fields in the same order:
 * id, dayPass, the collaborator flag and value, then email.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DayPassInvitation(
    override val `id`: Int,
    var dayPass: Int,

    var collaborator: Int? = null,
    var email: String? = null
) : Model, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(dayPass)

        // Nullable collaborator: presence flag followed by the value
        collaborator?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        out.writeString(email)
    }

    class Creator : Parcelable.Creator<DayPassInvitation> {
        override fun createFromParcel(parcel: Parcel) =
            DayPassInvitation(
                id = parcel.readInt(),
                dayPass = parcel.readInt(),
                collaborator = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                email = parcel.readString(),
            )

        override fun newArray(size: Int) =
            arrayOfNulls<DayPassInvitation>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayPassInvitation> = Creator()
    }
}
