/*
 * Holds one received invitation as a data model that can be serialized and can also be passed
 * through an Android Parcel. Serialization uses custom serializers for the status and the
 * date-time fields. Parcel transfer goes through writeToParcel and the nested Creator, which must
 * read fields in exactly the order they were written. Each nullable Int, the ThinReservation and
 * the code list are preceded by a 0/1 presence flag.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class ReceivedInvitation(
    override val id: Int,
    var collaborator: Int? = null,
    var reservation: Int? = null,
    val thinReservation: ThinReservation? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var subscription: Int? = null,
    val building: ThinBuilding,
    @Serializable(with = InvitationStatusSerializer::class) var status: InvitationStatus,
    @Serializable(with = OffsetDateTimeSerializer::class) var start: OffsetDateTime,
    @Serializable(with = OffsetDateTimeSerializer::class) var end: OffsetDateTime? = null,
    var codes: List<QRCode>? = null
) : Model, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceivedInvitation> = Creator()
    }

    class Creator : Parcelable.Creator<ReceivedInvitation> {
        override fun createFromParcel(parcel: Parcel): ReceivedInvitation {
            // Reads mirror writeToParcel step by step; for example, a null collaborator was
            // written as a single 0, so only that flag is consumed and the value read is skipped.
            return ReceivedInvitation(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else { parcel.readInt() },
                if (parcel.readInt() == 0) null else { parcel.readInt() },
                if (parcel.readInt() == 0) null else { ThinReservation.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else { parcel.readInt() },
                mx.telsalix.terminal1_connection.model.ThinBuilding.CREATOR.createFromParcel(parcel),
                InvitationStatus.CREATOR.createFromParcel(parcel),
                parcel.readSerializable()!! as OffsetDateTime,
                parcel.readSerializable() as OffsetDateTime?,
                if (parcel.readInt() == 0) null else {
                    // The element count comes right after the presence flag, and each QRCode is
                    // then read through the creator that parcelableCreator resolves.
                    val readInt = parcel.readInt()
                    val list = ArrayList<QRCode>(readInt)

                    for (i in 0 until readInt)
                        list.add(parcelableCreator<QRCode>().createFromParcel(parcel))

                    list
                }
            )
        }

        override fun newArray(size: Int): Array<ReceivedInvitation?> {
            return Array(size) { null }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes must keep the same order as createFromParcel reads them; changing one side alone
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        if (collaborator == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(collaborator!!)
        }
        if (reservation == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(reservation!!)
        }
        if (thinReservation == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            thinReservation.writeToParcel(dest, flags)
        }
        // These strings get no presence flag because writeString and readString handle null
        // themselves.
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        if (subscription == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(subscription!!)
        }
        // building and status are non-null, so they are written directly with no flag.
        building.writeToParcel(dest, flags)
        status.writeToParcel(dest, flags)
        dest.writeSerializable(start)
        dest.writeSerializable(end)
        if (codes == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // For example, two codes produce 1, then 2, then each code's own fields in list order.
            dest.writeInt(codes!!.size)

            for(code in codes!!)
                code.writeToParcel(dest, flags)
        }
    }
}
