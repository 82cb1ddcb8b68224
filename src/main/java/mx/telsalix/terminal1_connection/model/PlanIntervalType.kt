package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The unit of a plan's interval; it travels as its [value] (see PlanIntervalTypeSerializer).
 */
@Parcelize
enum class PlanIntervalType(val value: String) : Parcelable {
    Hour("hour"),
    Day("day"),
    Week("week"),
    Month("month"),
    Year("year")
}
