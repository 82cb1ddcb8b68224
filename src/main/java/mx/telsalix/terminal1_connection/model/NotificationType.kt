/*
 * Lists every notification kind, each with a fixed integer code used in JSON and looked up by
 * from. The codes do not follow declaration order: the day-pass kinds take 19 to 22 and sit
 * between codes 4 and 5. In a Parcel the constant's name is written instead of its code.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class NotificationType(val value: Int) : Parcelable {
    ReservationPaid(1),
    ReservationUpcoming(2),
    ReservationEnding(3),
    ReservationCancelled(4),
    DayPassPaid(19),
    DayPassUpcoming(20),
    DayPassEnding(21),
    DayPassCancelled(22),
    ReservationContractFinished(5),
    ReservationContractCancelled(6),
    NewInvitation(7),
    InvitationUpdated(8),
    InvitationCanceled(9),
    CollaborationInvitation(10),
    CollaborationInvitationAccepted(11),
    SubscriptionCancelled(12),
    SubscriptionCollaborationInvitation(17),
    SubscriptionCollaborationInvitationAccepted(18),
    PaymentFailed(13),
    PaymentActionRequired(14),
    NewInvoice(15),
    InvoiceExpirationReminder(16),
    Direct(23);

    companion object {
        /**
         * Scans every constant for a matching code and returns null if none matches; for example,
         * from(19) gives DayPassPaid and from(99) gives null.
         */
        fun from(value: Int): NotificationType? {
            for (type in NotificationType.values()) {
                if (type.value == value) {
                    return type
                }
            }

            return null
        }

        @JvmField
        val CREATOR = object: Parcelable.Creator<NotificationType> {
            override fun createFromParcel(parcel: Parcel): NotificationType {
                // valueOf throws IllegalArgumentException unless the string exactly matches a
                // constant name, which writeToParcel provides.
                return NotificationType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NotificationType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns the numeric code, so string interpolation of NewInvitation yields "7", not its name.
     */
    override fun toString(): String {
        return value.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
