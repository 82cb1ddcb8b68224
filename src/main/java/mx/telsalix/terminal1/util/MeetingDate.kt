/*
 * Represents a candidate meeting time with mutable availability, selectability and selection
 * flags, and its companion generates one day's candidate times at a fixed spacing in seconds,
 * optionally clipped to a window.
 */
package mx.telsalix.terminal1.util

import java.time.LocalDate
import java.time.LocalDateTime

class MeetingDate(var date: LocalDateTime,
                  var isAvailable: Boolean = true,
                  var isSelectable: Boolean = true,
                  var isSelected: Boolean = false) {

    companion object {
        fun generateTimes(date: LocalDate, minDate: LocalDateTime? = null, maxDate: LocalDateTime? = null, interval: Int = 3600): List<LocalDateTime> {
            val startOfDate = date.atStartOfDay()
            // The range includes 86400, so hourly spacing yields 25 times, from midnight through
            // the next midnight; a non-positive interval makes step throw.
            val times = (0..86400 step interval).map { startOfDate.plusSeconds(it.toLong()) }
            // minDate is inclusive, so a 10:00 bound keeps 10:00 itself.
            val filteredTimes = if(minDate != null) times.filter { date -> date >= minDate } else times
            // maxDate is exclusive, so a bound at the next midnight drops the last generated time.
            return if(maxDate != null) filteredTimes.filter { date -> date < maxDate } else filteredTimes
        }
    }

}
