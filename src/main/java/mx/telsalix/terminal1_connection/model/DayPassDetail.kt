/*
 * Defines a day pass detail model that can be encoded with kotlinx.serialization, using custom
 * serializers for the dates and status, and passed through Android Parcels with a hand-written
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same order:
 * id, flagged building, both dates, status, flagged amount, then tax count and taxes.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class DayPassDetail(
    override val id: Int,
    var building: ThinBuilding? = null,
    @Serializable(with= LocalDateSerializer::class) val fromDate: LocalDate?= null,
    @Serializable(with = LocalDateSerializer::class) val toDate: LocalDate?= null,
    @Serializable(with = DayPassStatusSerializer::class) var status: DayPassStatus,
    val amount: Money? = null,
    val taxes: List<Tax>
): Model, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // building is mutable, so take a stable copy before the null check
        val building = this.building
        // Each nullable field gets a 1 or 0 flag before it, so the reader knows whether to call
        // that type's creator.
        if (building == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            building.writeToParcel(parcel, flags)
        }
        // LocalDate is Serializable, and a null date is written and read back as null.
        parcel.writeSerializable(fromDate)
        parcel.writeSerializable(toDate)
        status.writeToParcel(parcel, flags)
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        // The count comes first so the reader can size the list; two taxes give 2 followed by two
        // tax bodies.
        parcel.writeInt(taxes.count())
        taxes.forEach {
            it.writeToParcel(parcel, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayPassDetail> = Creator()
    }

    class Creator : Parcelable.Creator<DayPassDetail> {
        override fun createFromParcel(parcel: Parcel): DayPassDetail {
            // Kotlin evaluates these arguments left to right, so reordering them would
            // desynchronise the reads from writeToParcel.
            return DayPassDetail(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else ThinBuilding.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate?,
                DayPassStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Money.CREATOR.createFromParcel(parcel),
                List(parcel.readInt()) {
                    parcelableCreator<Tax>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<DayPassDetail?> {
            return arrayOfNulls(size)
        }
    }
}
