package mx.telsalix.terminal1.util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

fun LocalDate.bookingFormat(): String {
    val formatter = DateTimeFormatter.ofPattern("d MMM yyyy")
    return formatter.format(this)
}

fun LocalDateTime.hourFormat(): String {
    val formatter = DateTimeFormatter.ofPattern("HH:mm")
    return formatter.format(this)
}

/**
 * Days since 1970-01-01, negative for earlier dates; for example 1970-01-11 gives 10.
 */
fun LocalDate.localDateToLong(): Long {
    val referenceDate = LocalDate.of(1970, 1, 1)
    return referenceDate.until(this, ChronoUnit.DAYS)
}

/**
 * Epoch milliseconds, with the offset applied, so equal instants in different offsets give the
 * same value.
 */
fun OffsetDateTime.localDateTimeToLong(): Long {
    return toInstant().toEpochMilli()
}
