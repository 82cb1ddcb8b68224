/*
 * Lists invitation statuses, each tied to a fixed integer code, and lets a code be turned back
 * into its status.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CollaborationInvitationStatus(val value: Int) : Parcelable {
    Open(0),
    Accepted(1),
    Rechazada(2),
    Expired(3);

    /**
     * Prints the numeric code rather than the name, so Expired becomes "3".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Returns null for a code with no status, such as from(7).
         */
        fun from(value: Int): CollaborationInvitationStatus? {
            for (modality in values()) {
                if (modality.value == value) return modality
            }
            return null
        }
    }
}
