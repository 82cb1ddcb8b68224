/*
 * Describes one unavailable span by a date range and a start and end time that both carry a UTC
 * offset.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * kotlinx.serialization has no built-in serializers for java.time types, so each field names a
 * custom serializer.
 */
@Parcelize
@Serializable
data class BuildingUnavailableElement(
        @Serializable(with = LocalDateSerializer::class)
        var fromDate: LocalDate,
        @Serializable(with = LocalDateSerializer::class)
        var toDate: LocalDate,
        @Serializable(with = OffsetDateTimeSerializer::class)
        var start: OffsetDateTime,
        @Serializable(with = OffsetDateTimeSerializer::class)
        var end: OffsetDateTime) : Parcelable
