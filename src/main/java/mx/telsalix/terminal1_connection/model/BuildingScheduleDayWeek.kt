/*
 * Maps weekdays to integer codes, Monday 0 through Sunday 6, with Daily as 7 matching every day.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class BuildingScheduleDayWeek(val value: Int): Parcelable {
    Daily(7),
    Monday(0),
    Tuesday(1),
    Wednesday(2),
    Thursday(3),
    Friday(4),
    Saturday(5),
    Sunday(6);

    /**
     * ISO Wednesday is 3, so only Wednesday (2) or Daily match it.
     */
    fun equalsWeekday(weekday: Int): Boolean {
        if (this == Daily) return true
        return this.value == weekday - 1 // values start at 0 for Monday, ISO weekdays at 1
    }

    /**
     * Yields the integer code, not the constant name.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Returns null for any code outside 0..7.
         */
        fun from(value: Int): BuildingScheduleDayWeek? = values().firstOrNull { it.value == value }
    }
}
