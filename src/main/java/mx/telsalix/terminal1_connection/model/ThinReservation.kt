/*
 * Holds one reservation of a space for an owner, with optional dates, times, contract plan and
 * contract id, plus a status and group size. Custom serializers handle the date, time and status
 * fields for kotlinx.serialization, and Android parceling is written by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class ThinReservation(
    override val id: Int,
    var space: ThinSpace,
    var owner: Int,
    @Serializable(with = LocalDateSerializer::class)
    var fromDate: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    var toDate: LocalDate? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var start: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var end: OffsetDateTime? = null,
    @Serializable(with = ReservationStatusSerializer::class)
    var status: ReservationStatus,
    var groupSize: Int,
    var contractPlan: ThinContractPlan? = null,
    var contract: Int? = null,
) : Model, Parcelable, Displayable {
    /**
     * Reservations of the same space show the same text, since only the space's name is used.
     */
    override val display: String get() = space.name
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Space and status are written inline by their own writeToParcel with no presence marker,
        // so the reader must call the matching CREATOR at the same position.
        space.writeToParcel(parcel, flags)
        parcel.writeInt(owner)
        // writeSerializable records null itself, so these nullable dates and times need no
        // separate flag.
        parcel.writeSerializable(fromDate)
        parcel.writeSerializable(toDate)
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
        status.writeToParcel(parcel, flags)
        parcel.writeInt(groupSize)
        // Each nullable non-serializable field gets a presence flag: 0 means absent, 1 means the
        // value follows.
        if (contractPlan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contractPlan!!.writeToParcel(parcel, flags)
        }
        if (contract == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contract!!)
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThinReservation> {
            override fun createFromParcel(parcel: Parcel): ThinReservation {
                // Arguments are read by position in write order, so for example a contract of 7
                // arrives as flag 1 and then 7, while a null contract arrives as a lone 0.
                return ThinReservation(
                    parcel.readInt(),
                    ThinSpace.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readSerializable() as LocalDate?,
                    parcel.readSerializable() as LocalDate?,
                    parcel.readSerializable() as OffsetDateTime?,
                    parcel.readSerializable() as OffsetDateTime?,
                    ReservationStatus.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<ThinContractPlan>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<ThinReservation?> = arrayOfNulls(size)
        }
    }
}
