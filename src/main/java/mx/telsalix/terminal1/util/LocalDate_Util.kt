/*
 * Extension functions that format dates as short display strings and convert a day or a timestamp
 * to epoch milliseconds.
 */
package mx.telsalix.terminal1.util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun LocalDate.bookingFormat(): String {
    // The day has no zero padding and the month is abbreviated in the default locale; a new
    // formatter is built on each call.
    val formatter = DateTimeFormatter.ofPattern("d MMM yyyy")
    return formatter.format(this)
}

fun LocalDateTime.hourFormat(): String {
    // A 24-hour clock with zero padding, so 9:05 pm prints as 21:05 and seconds are dropped.
    val formatter = DateTimeFormatter.ofPattern("HH:mm")
    return formatter.format(this)
}

/**
 * Epoch milliseconds of the start of this day in the device's time zone.
 */
fun LocalDate.localDateToLong(): Long {
    return atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

fun OffsetDateTime.localDateTimeToLong(): Long {
    // The value's own offset fixes the instant, so unlike localDateToLong the device time zone
    // plays no part.
    return toInstant().toEpochMilli()
}
