/*
 * Holds a space's unavailability window as optional dates and timestamps, serialized through
 * custom serializers and parcelable; only the timestamps feed the overlap check.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SpaceUnavailable(
    @Serializable(with = LocalDateSerializer::class)
    var fromDate: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    var toDate: LocalDate? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var start: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var end: OffsetDateTime? = null,
) : Parcelable {

    fun intersects(range: ClosedRange<OffsetDateTime>): Boolean {
        // Local copies let the null checks smart-cast these mutable properties.
        val start = start
        val end = end

        // The comparisons are strict, so 10:00–12:00 against 12:00–13:00 gives false, and a
        // missing bound also gives false.
        return start != null &&
                end != null &&
                start < range.endInclusive &&
                end > range.start
    }
}
