/*
 * Holds a building record that can be encoded with kotlinx.serialization, using custom serializers
 * for LatLng and LocalTime, and passed through Android Parcels by hand. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, with each list preceded by
 * its size.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.time.LocalTime
import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
data class ThinBuilding(
    override val id: Int,
    var name: String,
    var address: String,
    @Serializable(with = LatLngSerializer::class) var coordinate: LatLng,
    var timezone: String,
    val offset: String,
    var amenities: List<BuildingAmenity>,
    @Serializable(with = LocalTimeSerializer::class) var opensAt: LocalTime? = null,
    @Serializable(with = LocalTimeSerializer::class) var closesAt: LocalTime? = null,
    var taxes: List<Tax>,
) : Model, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeParcelable(coordinate, flags)
        dest.writeString(timezone)
        dest.writeString(offset)
        // The count comes first so the reader knows how many amenities follow; an empty list
        // writes just 0.
        dest.writeInt(amenities.size)
        amenities.forEach { it.writeToParcel(dest, flags) }
        // A null time is written as a null serializable and reads back as null.
        dest.writeSerializable(opensAt)
        dest.writeSerializable(closesAt)
        dest.writeInt(taxes.size)
        taxes.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThinBuilding> = Creator()
    }

    class Creator : Parcelable.Creator<ThinBuilding> {
        /**
         * Reads fields in exactly the order they were written; each !! throws if a string or
         * coordinate comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = ThinBuilding(
            id = parcel.readInt(),
            name = parcel.readString()!!,
            address = parcel.readString()!!,
            coordinate = parcel.readParcelable(ThinBuilding::class.java.classLoader)!!,
            timezone = parcel.readString()!!,
            offset = parcel.readString()!!,
            amenities = (0 until parcel.readInt()).map { parcelableCreator<BuildingAmenity>().createFromParcel(parcel) },
            opensAt = parcel.readSerializable() as LocalTime?,
            closesAt = parcel.readSerializable() as LocalTime?,
            taxes = (0 until parcel.readInt()).map { parcelableCreator<Tax>().createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<ThinBuilding>(size)
    }
}
