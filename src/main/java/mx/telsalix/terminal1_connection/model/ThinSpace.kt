/*
 * Holds one space's details and lets it cross process boundaries either through kotlinx
 * serialization or as an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so any change to one must be
 * mirrored in the other.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ThinSpace (
    override val id: Int,
    var name: String,
    var capacity: Int,
    @Serializable(with = SpaceTypeSerializer::class) var type: SpaceType,
    var floor: Floor,
    var pictures: List<SpacePicture>,
    var color: String,
    var isOnlyPlan: Boolean
): Model, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(capacity)
        // Written together with its class name, which readParcelable uses on the read side to
        // rebuild the object.
        parcel.writeParcelable(type as Parcelable, flags)
        floor.writeToParcel(parcel, flags)
        // The count goes first so the reader knows how many pictures follow; an empty list writes
        // only 0.
        parcel.writeInt(pictures.size)
        pictures.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(color)
        // The Boolean travels as an Int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isOnlyPlan) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ThinSpace> {
        override fun createFromParcel(parcel: Parcel): ThinSpace {
            return ThinSpace(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readParcelable(ThinSpace::class.java.classLoader)!!,
                Floor.CREATOR.createFromParcel(parcel),
                ArrayList<SpacePicture>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(SpacePicture.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ThinSpace?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ThinSpace> = Creator()
    }
}
