package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SubscriptionCollaborationInvitationStatus(val value: Int) : Parcelable {
    ///     0 - Se mando la invitacion pero la persona aun no la acepta
    Open(0),

    ///     1 - La persona acepto la invitacion
    Accepted(1),

    ///     2 - La persona no acepto la invitacion
    Rechazada(2),

    ///    3 - El invitation expiro porque no hubo respuesta
    Expired(3);

    /**
     * Yields the numeric code, not the name, so Accepted prints as "1" in string templates.
     */
    override fun toString(): String {
        return value.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Returns null for any code outside 0–3 instead of throwing.
         */
        fun from(value: Int): SubscriptionCollaborationInvitationStatus? =
            SubscriptionCollaborationInvitationStatus.values().firstOrNull() {
                it.value == value
            }
    }
}
