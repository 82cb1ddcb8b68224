/*
 * Ties each payment status to a fixed integer code, which toString returns and the companion's
 * from looks up.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentStatus(val value: Int): Parcelable {
    Draft(0),
    Open(1),
    Paid(2),
    Uncollectible(3),
    Void(4);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Returns null when no status has the code, e.g. 7.
         */
        fun from(value: Int) = values().find { it.value == value }
    }
}
