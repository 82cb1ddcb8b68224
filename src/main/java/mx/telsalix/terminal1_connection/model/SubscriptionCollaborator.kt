/*
 * Holds a collaborator's entry in a subscription, with an optional occupation and a points
 * permission, and carries it as kotlinx serialized data or through an Android Parcel.
 * writeToParcel and createFromParcel must use the same field order: id, collaborator, occupation,
 * points flag.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class SubscriptionCollaborator(
    override val id: Int,
    val collaborator: PublicCollaborator,
    var occupation: String? = null,
    var canUsePoints: Boolean,
) : Parcelable, Model {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The collaborator is written inline, so createFromParcel reads it back with
        // PublicCollaborator.CREATOR at this same position.
        collaborator.writeToParcel(parcel, flags)
        parcel.writeString(occupation)
        // Stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if(canUsePoints) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionCollaborator> = object : Parcelable.Creator<SubscriptionCollaborator> {
            override fun createFromParcel(parcel: Parcel): SubscriptionCollaborator {
                return SubscriptionCollaborator(
                    parcel.readInt(),
                    PublicCollaborator.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SubscriptionCollaborator?> {
                return arrayOfNulls(size)
            }
        }

    }
}
