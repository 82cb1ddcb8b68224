/*
 * Defines an invitation record that can be serialized with kotlinx.serialization, using custom
 * serializers for status and the date-times, and passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel share one field order: id, collaborator,
 * reservation, thinReservation, firstName, lastName, email, subscription, building, status, start,
 * end. Each nullable non-string field is preceded by an int flag, 0 for null and 1 for present, so
 * any change to one method must be mirrored in the other.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class Invitation(
    override val id: Int,
    val collaborator: PublicCollaborator? = null,
    var reservation: Int? = null,
    val thinReservation: ThinReservation? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var subscription: Int? = null,
    val building: ThinBuilding,
    @Serializable(with = InvitationStatusSerializer::class)
    var status: InvitationStatus,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var start: OffsetDateTime,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var end: OffsetDateTime? = null
) : Model, Parcelable {
    // Kept outside the primary constructor, so it is not part of equals/hashCode/copy
    var createdInvitation: CreatedInvitation = CreatedInvitation(
        id,
        collaborator?.id,
        reservation,
        firstName,
        lastName,
        email,
        null,
        building.id,
        status,
        start,
        end
    )

    /**
     * Returning 0 means the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, reservation = 42 writes 1 then 42, while a null reservation writes only 0.
     * createdInvitation is not written, so it is rebuilt from the constructor values when the
     * parcel is read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        if (collaborator == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            collaborator.writeToParcel(out, flags)
        }
        if (reservation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reservation!!)
        }
        if (thinReservation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            thinReservation.writeToParcel(out, flags)
        }
        // writeString records null itself, so the strings need no presence flag.
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        if (subscription == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subscription!!)
        }
        building.writeToParcel(out, flags)
        status.writeToParcel(out, flags)
        // Date-times go through Java serialization, so a null end is written as null and read back
        // as null through the nullable cast.
        out.writeSerializable(start)
        out.writeSerializable(end)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * runtime looks for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Invitation> = Creator()
    }

    class Creator : Parcelable.Creator<Invitation> {
        override fun createFromParcel(parcel: Parcel): Invitation {
            // The parcel has no field names, so the first readInt is the id by position, and the
            // named arguments below must stay in write order.
            return Invitation(
                parcel.readInt(),
                collaborator = if (parcel.readInt() == 0) {
                    null
                } else {
                    PublicCollaborator.CREATOR.createFromParcel(parcel)
                },
                reservation = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                thinReservation = if (parcel.readInt() == 0) {
                    null
                } else {
                    ThinReservation.CREATOR.createFromParcel(parcel)
                },
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                email = parcel.readString(),
                subscription = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                building = ThinBuilding.CREATOR.createFromParcel(parcel),
                status = InvitationStatus.CREATOR.createFromParcel(parcel),
                start = parcel.readSerializable() as OffsetDateTime,
                end = parcel.readSerializable() as OffsetDateTime?,
            )
        }

        /**
         * Parcel uses this to allocate a typed array before filling it with read invitations.
         */
        override fun newArray(size: Int): Array<Invitation?> {
            return arrayOfNulls(size)
        }
    }
}
