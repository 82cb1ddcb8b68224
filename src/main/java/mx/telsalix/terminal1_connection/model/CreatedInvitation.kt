/*
 * Holds an invitation record that can be both JSON-serialized (status and timestamps use custom
 * serializers) and passed between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so any
 * field added or reordered must change in both methods.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class CreatedInvitation (
    override val id: Int,
    var collaborator: Int? = null,
    val reservation: Int? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    val subscription: Int? = null,
    var building : Int,
    @Serializable(InvitationStatusSerializer::class)
    val status: InvitationStatus,
    @Serializable(OffsetDateTimeSerializer::class)
    var start: OffsetDateTime,
    @Serializable(OffsetDateTimeSerializer::class)
    var end: OffsetDateTime? = null
) : Model, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            // Each nullable Int is written as a presence flag and then the value, so collaborator
            // = 5 writes 1 and then 5, while null writes only 0.
            collaborator?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            reservation?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(firstName)
            writeString(lastName)
            writeString(email)
            subscription?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeInt(building)
            // The status writes itself, and InvitationStatus.CREATOR reads it back at the matching
            // position.
            status.writeToParcel(this, flags)
            writeSerializable (start)
            // The end time may be null, while the reader casts start to a non-null OffsetDateTime.
            writeSerializable (end)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatedInvitation> = Creator()
    }

    class Creator : Parcelable.Creator<CreatedInvitation> {
        override fun createFromParcel(parcel: Parcel): CreatedInvitation {
            return parcel.run {
                CreatedInvitation(
                    readInt(),
                    collaborator = if (readInt() == 0) null else readInt(),
                    reservation = if (readInt()==0) null else readInt(),
                    readString(),
                    readString(),
                    readString(),
                    subscription = if (readInt()==0) null else readInt(),
                    readInt(),
                    InvitationStatus.CREATOR.createFromParcel(parcel),
                    readSerializable() as OffsetDateTime,
                    end = readSerializable() as OffsetDateTime?
                )
            }
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<CreatedInvitation?> {
            return arrayOfNulls(size)
        }
    }

}
