/*
 * Models a day pass as a data class that moves two ways: kotlinx serialization, using custom
 * serializers for its dates, times and status, and Android parcels between components.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * positionally in that same order, so both must change together. The CREATOR companion field is
 * how Android finds the Creator.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class DayPass(
    override val id: Int,
    var building: Int? = null,
    @Serializable(with = LocalDateSerializer::class)
    var fromDate: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    var toDate: LocalDate? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var start: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var end: OffsetDateTime? = null,
    @Serializable(with = DayPassStatusSerializer::class)
    val status: DayPassStatus,
    val amount: Money? = null,
    val taxes: List<Tax>,
    val invoiceRequested: Boolean,
    var coupon: Int? = null,
    val couponAmount: Money? = null,
): Model, Parcelable {

    /**
     * Zero says no written value carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A nullable Int is written as a presence flag and then the value: building 7 writes 1, 7,
        // while null writes only 0.
        if (building == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(building!!)
        }
        // Dates and times go through Java serialization, which also records null.
        parcel.writeSerializable(fromDate)
        parcel.writeSerializable(toDate)
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
        parcel.writeParcelable(status, flags)
        parcel.writeParcelable(amount, flags)
        // Taxes are length-prefixed, so two taxes write 2 and then two parcelables.
        parcel.writeInt(taxes.size)
        taxes.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(if (invoiceRequested) 1 else 0)
        if (coupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coupon!!)
        }
        parcel.writeParcelable(couponAmount, flags)
    }

    class Creator : Parcelable.Creator<DayPass> {
        /**
         * Constructor arguments are positional, so each read must match writeToParcel's order; one
         * skipped flag shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): DayPass {
            return DayPass(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as OffsetDateTime?,
                parcel.readSerializable() as OffsetDateTime?,
                parcel.readParcelable(DayPass::class.java.classLoader)!!,
                parcel.readParcelable(DayPass::class.java.classLoader),
                mutableListOf<Tax>().apply {
                    // Reads the count written first, then that many taxes.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(DayPass::class.java.classLoader)!!)
                    }
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(DayPass::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<DayPass?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayPass> = Creator()
    }
}
