/*
 * Lists contract plan intervals, each with an integer code; from looks a code up and returns null
 * when none matches, and toString yields the code.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@Suppress("unused")
enum class ContractPlanInterval(val value: Int): Parcelable {
    Month(1),
    Year(2);

    companion object {
        fun from(findValue: Int): ContractPlanInterval? {
            return values().firstOrNull { it.value == findValue }
        }
    }

    override fun toString(): String {
        return value.toString()
    }
}
