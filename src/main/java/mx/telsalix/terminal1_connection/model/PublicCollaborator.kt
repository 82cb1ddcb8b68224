/*
 * Holds a collaborator's public profile for kotlinx.serialization and for passing between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PublicCollaborator (
    override val id: Int,
    var picture: String? = null,
    var firstName: String,
    var lastName: String,
    var email: String,
    var phone: String? = null,
    var country: Country,
    var occupation: String? = null
) : Model, Parcelable {

    /**
     * Computed on each access and never parcelled; for example "Ana" and "Ruiz" give "Ana Ruiz".
     */
    val fullName: String
        get() = "$firstName $lastName"

    class Creator : Parcelable.Creator<PublicCollaborator> {
        override fun createFromParcel(parcel: Parcel): PublicCollaborator {
            // The !! on the name and email reads throws if those slots hold null.
            return PublicCollaborator(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                Country.CREATOR.createFromParcel(parcel),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PublicCollaborator?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PublicCollaborator> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(picture)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phone)
        // Country is written inline, so Country.CREATOR must read it back at this same position.
        country.writeToParcel(parcel, flags)
        parcel.writeString(occupation)
    }
}
