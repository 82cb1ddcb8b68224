/*
 * Holds a picture string with an id and a SpacePictureType. It travels two ways: as serialized
 * data, where SpacePictureTypeSerializer writes the type as an integer, and across an Android
 * Parcel, where the type writes itself by enum name.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SpacePicture(
    override val id: Int,
    var picture: String,
    @Serializable(with = SpacePictureTypeSerializer::class)
    var type: SpacePictureType
): Model, Parcelable {
    override fun describeContents() = 0

    /**
     * Write order must match createFromParcel: id, picture, then the type's name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(picture)
        type.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpacePicture> = object : Parcelable.Creator<SpacePicture> {
            override fun createFromParcel(source: Parcel): SpacePicture = SpacePicture(
                    source.readInt(),
                    source.readString()!!,
                    SpacePictureType.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<SpacePicture?> = arrayOfNulls(size)
        }
    }
}
