/*
 * Moves a home section, its type and its list of spaces through an Android Parcel, writing a count
 * before the spaces so the reader knows how many to rebuild; kotlinx.serialization handles the
 * type with a custom serializer.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class HomeSection(
    override val id: Int,
    var name: String,
    @Serializable(with = HomeSectionTypeSerializer::class)
    var type: HomeSectionType,
    var spaces: List<Space>,
): Model, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The type is written as its enum entry name, which HomeSectionType's creator reads back
        // with valueOf.
        type.writeToParcel(parcel, flags)

        val spacesSize = spaces.size
        parcel.writeInt(spacesSize)

        for (space in spaces)
            space.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeSection> {
        override fun createFromParcel(parcel: Parcel): HomeSection {
            val id = parcel.readInt()
            val name = parcel.readString()!!
            val type = HomeSectionType.CREATOR.createFromParcel(parcel)

            val spacesSize = parcel.readInt()
            val spaces: MutableList<Space> = mutableListOf()

            // Reads exactly the count written earlier; an empty list wrote 0, so the loop runs
            // zero times and yields an empty list.
            for (i in 0..<spacesSize)
                spaces.add(parcelableCreator<Space>().createFromParcel(parcel))

            return HomeSection(id, name, type, spaces)
        }

        override fun newArray(size: Int): Array<HomeSection?> {
            return arrayOfNulls(size)
        }
    }
}
