/*
 * Holds one invitation to collaborate on a notification subscription: the invitee's name, email,
 * optional occupation and status. It can be sent as JSON through kotlinx.serialization, where
 * status goes through its own serializer, or passed between Android components as a Parcel. The
 * Parcel form has no field names, so createFromParcel must read the fields in exactly the order
 * writeToParcel writes them: id, subscription, first name, last name, email, occupation, status.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NotificationSubscriptionCollaborationInvitation(
    override val id: Int,
    var subscription: NotificationSubscription,
    var firstName: String,
    var lastName: String,
    var email: String,
    var occupation: String? = null,
    @Serializable(with = SubscriptionCollaborationInvitationStatusSerializer::class)
    var status: SubscriptionCollaborationInvitationStatus,
) : Model, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // The subscription is written inline with no class marker, so it must be read back through
        // parcelableCreator<NotificationSubscription>() at the same position.
        subscription.writeToParcel(out, flags)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(occupation)
        // Like the subscription, status is written inline and read back last through
        // parcelableCreator<SubscriptionCollaborationInvitationStatus>().
        status.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<NotificationSubscriptionCollaborationInvitation> {
            override fun createFromParcel(parcel: Parcel): NotificationSubscriptionCollaborationInvitation {
                // firstName, lastName and email are read with !!, so a null in those slots throws
                // NullPointerException, while occupation may come back null.
                return NotificationSubscriptionCollaborationInvitation(
                    id = parcel.readInt(),
                    subscription = parcelableCreator<NotificationSubscription>().createFromParcel(parcel),
                    firstName = parcel.readString()!!,
                    lastName = parcel.readString()!!,
                    email = parcel.readString()!!,
                    occupation = parcel.readString(),
                    status = parcelableCreator<SubscriptionCollaborationInvitationStatus>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<NotificationSubscriptionCollaborationInvitation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
