/*
 * Pairs each notification status with a fixed integer code, used for lookup and as its text form.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DirectNotificationStatus(val value: Int) : Parcelable {
    New(0),
    Created(1),
    Sending(2),
    Sent(3);

    override fun toString() = value.toString()

    companion object {
        // Returns null for an unknown code rather than throwing.
        fun from(value: Int) = values().firstOrNull { it.value == value }
    }
}
