/*
 * Holds an invitee, optionally linked to a collaborator, with nullable name and email fields;
 * kotlinx can serialize it, and Android can pass it as a Parcel that is written and read field by
 * field in one fixed order.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Invitee(
    override val id: Int,
    val collaborator: PublicCollaborator? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null
) : Model, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A 1 flag tells createFromParcel that collaborator fields follow, so reads must mirror
        // this write order or the later strings shift.
        if (collaborator == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            collaborator.writeToParcel(parcel, flags)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Invitee> {
            override fun createFromParcel(parcel: Parcel): Invitee = Invitee(
                parcel.readInt(),
                // A leading 0 marks an absent collaborator
                if (parcel.readInt() == 0) null else PublicCollaborator.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<Invitee?> = arrayOfNulls(size)
        }
    }
}
