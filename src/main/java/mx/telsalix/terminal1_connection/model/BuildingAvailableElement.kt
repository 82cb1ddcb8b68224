/*
 * Holds a date range (fromDate to toDate) and a start and end timestamp, serialized with
 * kotlinx.serialization through custom date serializers and passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the four fields in the same
 * order.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class BuildingAvailableElement (
    @Serializable(with = LocalDateSerializer::class)
    var fromDate: LocalDate,
    @Serializable(with = LocalDateSerializer::class)
    var toDate: LocalDate,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var start: OffsetDateTime,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var end: OffsetDateTime
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each value is written with Java serialization, which LocalDate and OffsetDateTime
        // support; keep this order in step with the reads in Creator.
        parcel.writeSerializable(fromDate)
        parcel.writeSerializable(toDate)
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
    }

    class Creator : Parcelable.Creator<BuildingAvailableElement> {
        override fun createFromParcel(parcel: Parcel): BuildingAvailableElement {
            // Reads the values in write order; a null or a value of another type fails the
            // unchecked cast with an exception.
            return BuildingAvailableElement(
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as OffsetDateTime,
                parcel.readSerializable() as OffsetDateTime
            )
        }

        override fun newArray(size: Int): Array<BuildingAvailableElement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuildingAvailableElement> = Creator()
    }
}
