/*
 * Holds one weekly time window (a weekday or every day, plus start and end times) and checks
 * whether it overlaps a time range on a given date.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import kotlin.ranges.ClosedRange
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BuildingSchedule(
    override val id: Int,

    @Serializable(with = BuildingScheduleDayWeekSerializer::class)
    var day: BuildingScheduleDayWeek,

    @Serializable(with = LocalTimeSerializer::class)
    var start: LocalTime,

    @Serializable(with = LocalTimeSerializer::class)
    var end: LocalTime,
) : Model, Parcelable {

    fun intersects(range: ClosedRange<OffsetDateTime>, date: LocalDate): Boolean {
        if (!this.day.equalsWeekday(date.dayOfWeek.value)) return false

        // Both ends use the offset of range.start, so the window is placed on that one offset even
        // if range.endInclusive carries another.
        val startDay = OffsetDateTime.of(date, this.start, range.start.offset)
        val endDay = OffsetDateTime.of(date, this.end, range.start.offset)

        // Strict comparisons, so a window ending exactly at range.start, or starting exactly at
        // range.endInclusive, does not count as overlapping.
        return startDay < range.endInclusive && endDay > range.start
    }
}
