/*
 * Formats OffsetDateTime, LocalDate and LocalTime values as text, shifts times by one hour, checks
 * the current month, and builds an OffsetDateTime from a separate date, time and zone id.
 */
package mx.telsalix.terminal1.util

import android.text.format.DateUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

fun OffsetDateTime.displayDate(): String {
    // The fields are taken from the value's own local date and time, and no conversion to the
    // device zone happens.
    return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(this)
}

fun OffsetDateTime.bookingFormat(): String {
    // ofPattern without a locale uses the default locale, so the MMM month abbreviation changes
    // with the device language.
    return DateTimeFormatter.ofPattern("d MMM, yyyy").format(this)
}

fun OffsetDateTime.invitationFormat(): String {
    return DateTimeFormatter.ofPattern("d MMM yyyy HH:mm").format(this)
}

fun OffsetDateTime.hourFormat(): String {
    return DateTimeFormatter.ofPattern("HH:mm").format(this)
}

fun OffsetDateTime.addHour(): OffsetDateTime {
    return this.plusHours(1)
}

fun OffsetDateTime.lessHour(): OffsetDateTime {
    return this.minusHours(1)
}

fun OffsetDateTime.formatToString(): String {
    // The instant is compared with the current time, for example "5 minutes ago", so the value's
    // offset does not change the result.
    return DateUtils.getRelativeTimeSpanString(this.toInstant().toEpochMilli()).toString()
}

fun LocalTime.getDisplay(): String = DateTimeFormatter.ofPattern("HH:mm").format(this)

fun LocalDate.getDisplay(): String = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(this)

fun convertToOffset(date: LocalDate?, time: LocalTime?, timezone: String): OffsetDateTime {
    val zone = ZoneId.of(timezone)
    // A null date or time makes LocalDateTime.of throw, and ZoneId.of throws for an unknown zone
    // id.
    val localDateTime = LocalDateTime.of(date, time)
    // Uses the zone's offset in force at the given date and time
    val offset: ZoneOffset = zone.rules.getOffset(localDateTime)

    // In a gap or overlap, getOffset gives the offset from before the transition, and the local
    // time is kept unchanged.
    return OffsetDateTime.of(localDateTime, offset)
}

fun OffsetDateTime.isDateInCurrentMonth(): Boolean {
    // now uses the system default zone. Both year and month must match, so the same month in
    // another year gives false.
    val now = OffsetDateTime.now()
    return now.year == this.year && now.monthValue == this.monthValue
}
