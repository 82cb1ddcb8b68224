/*
 * Models a building with its location, media, opening hours, day-pass price, taxes and schedule.
 * It can be serialized with kotlinx, using custom serializers for LatLng and LocalTime, and it
 * implements Parcelable by hand for Android. The total getter adds each tax, taken as a percentage
 * of the day-pass price, to that price. writeToParcel and Creator.createFromParcel must handle
 * fields in exactly the same order, and each list is preceded by its size.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalTime
import kotlinx.serialization.Serializable

@Serializable
data class Building(
    override val id: Int,
    var name: String,
    var address: String,
    @Serializable(with = LatLngSerializer::class)
    var coordinate: LatLng,
    var timezone: String,
    val offset: String,
    var pictures: List<BuildingPicture>,
    var amenities: List<BuildingAmenity>,
    @Serializable(with = LocalTimeSerializer::class)
    var opensAt: LocalTime? = null,
    @Serializable(with = LocalTimeSerializer::class)
    var closesAt: LocalTime? = null,
    var availableSoon: Boolean? = null,
    var availableSoonURL: String? = null,
    var dayPassPrice: Money,
    var taxes: List<Tax>,
    val schedule: List<BuildingSchedule>,
    var virtualTour: String? = null
) : Model, Parcelable, Displayable {
    override val display: String
        get() = name

    val total: Money
        get() {
            // Inside its own initializer this local is not yet in scope, so taxes here still means
            // the property's Tax list. Each percent is applied to the base price, so taxes do not
            // compound.
            val taxes: List<BigDecimal> = taxes.map {
                // The divide keeps the product's scale: 100.00 × 16 = 1600.00, and ÷100 with
                // HALF_EVEN gives 16.00.
                dayPassPrice.amount.multiply(it.percent)
                    .divide(BigDecimal(100), RoundingMode.HALF_EVEN)
            }
            // With prices 100.00 and taxes 16 and 3, this sums to 119.00 in the same currency.
            // With no taxes it stays at the base price.
            var amount = dayPassPrice.amount
            for (tax in taxes) {
                amount += tax
            }
            return Money(amount, dayPassPrice.currencyCode)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeParcelable(coordinate, flags)
        parcel.writeString(timezone)
        parcel.writeString(offset)
        // The reader uses this count in List(readInt()) to know how many elements follow.
        parcel.writeInt(pictures.size)
        // map is used here only to write each element in turn.
        pictures.map { parcel.writeParcelable(it, flags) }
        parcel.writeInt(amenities.size)
        amenities.map { parcel.writeParcelable(it, flags) }
        parcel.writeSerializable(opensAt)
        parcel.writeSerializable(closesAt)
        // A presence flag is written first; the value follows only when present.
        parcel.writeInt(availableSoon.let { if (it == null) 0 else 1 })
        availableSoon?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(availableSoonURL)
        parcel.writeParcelable(dayPassPrice, flags)
        parcel.writeInt(taxes.size)
        taxes.map { parcel.writeParcelable(it, flags) }
        parcel.writeInt(schedule.size)
        schedule.map { parcel.writeParcelable(it, flags) }
        parcel.writeString(virtualTour)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Building> = Creator()
    }

    class Creator : Parcelable.Creator<Building> {
        /**
         * Each read must mirror the write order above, or every later field is decoded from the
         * wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): Building {
            return Building(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                address = parcel.readString()!!,
                coordinate = parcel.readParcelable(Building::class.java.classLoader)!!,
                timezone = parcel.readString()!!,
                offset = parcel.readString()!!,
                pictures = List(parcel.readInt()) {
                    parcel.readParcelable(Building::class.java.classLoader)!!
                },
                amenities = List(parcel.readInt()) {
                    parcel.readParcelable(Building::class.java.classLoader)!!
                },
                opensAt = parcel.readSerializable() as LocalTime?,
                closesAt = parcel.readSerializable() as LocalTime?,
                availableSoon = when (parcel.readInt() != 0) {
                    true -> parcel.readInt() != 0
                    false -> null
                },
                availableSoonURL = parcel.readString(),
                dayPassPrice = parcel.readParcelable(Building::class.java.classLoader)!!,
                taxes = List(parcel.readInt()) {
                    parcel.readParcelable(Building::class.java.classLoader)!!
                },
                schedule = List(parcel.readInt()) {
                    parcel.readParcelable(Building::class.java.classLoader)!!
                },
                virtualTour = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Building?> {
            return arrayOfNulls(size)
        }
    }
}
