/*
 * Holds one notification, which can be encoded with kotlinx.serialization (custom serializers for
 * type, timestamp and status) and passed between Android components as a Parcelable. The parcel
 * format is written by hand: id, type, created timestamp and status, then each of seven optional
 * payloads preceded by an int flag, 0 when absent and 1 when present. The private parcel
 * constructor reads the fields in the same order that writeToParcel writes them, and CREATOR gives
 * the platform access to that constructor.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class Notification(
        override val id: Int,
        @Serializable(with = NotificationTypeSerializer::class)
        var type: NotificationType,
        @Serializable(with = OffsetDateTimeSerializer::class)
        val created: OffsetDateTime,
        @Serializable(with = NotificationStatusSerializer::class)
        var status: NotificationStatus,
        var reservation: ThinReservation? = null,
        var subscription: NotificationSubscription? = null,
        var invitation: ReceivedInvitation? = null,
        var collaborationInvitation: CollaborationInvitation? = null,
        var payment: Payment? = null,
        var subscriptionCollaborationInvitation: NotificationSubscriptionCollaborationInvitation? = null,
        var directNotification: ThinDirectNotification? = null,
): Model, Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, because reordering either side shifts every
     * later read. For example, a null reservation was written as a lone 0, so the next readInt
     * here is already the subscription flag.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            NotificationType.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as OffsetDateTime,
            NotificationStatus.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ThinReservation.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<NotificationSubscription>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ReceivedInvitation.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<CollaborationInvitation>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Payment.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else NotificationSubscriptionCollaborationInvitation.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<ThinDirectNotification>().createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        type.writeToParcel(parcel, flags)
        parcel.writeSerializable(created)
        status.writeToParcel(parcel, flags)
        // Each optional field writes its flag and then, only if present, its own parcel data. The
        // properties are vars, so Kotlin cannot smart-cast them after the null check, which is why
        // they are dereferenced with !!.
        if (reservation == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            reservation!!.writeToParcel(parcel,flags)
        }
        if (subscription == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            subscription!!.writeToParcel(parcel,flags)
        }
        if (invitation == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            invitation!!.writeToParcel(parcel,flags)
        }
        if (collaborationInvitation == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            collaborationInvitation!!.writeToParcel(parcel,flags)
        }
        if (payment == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            payment!!.writeToParcel(parcel,flags)
        }
        if (subscriptionCollaborationInvitation == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            subscriptionCollaborationInvitation!!.writeToParcel(parcel,flags)
        }
        if (directNotification == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            directNotification!!.writeToParcel(parcel,flags)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                return Notification(parcel)
            }

            // Returns an all-null array of the requested size, which the platform fills in.
            override fun newArray(size: Int): Array<Notification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
