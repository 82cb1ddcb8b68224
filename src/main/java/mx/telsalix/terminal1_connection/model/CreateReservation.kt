/*
 * Holds the data for creating a reservation as a serializable model: a required space number plus
 * optional dates, times, group size and plan fields, with dates and times handled by custom
 * serializers.
 */
package mx.telsalix.terminal1_connection.model

import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * Every property except space has a null default, so when decoding, only space must be present and
 * any missing key becomes null.
 */
@Serializable
data class CreateReservation (

    var space: Int,

    @Serializable(with = LocalDateSerializer::class)
    var fromDate: LocalDate? = null,

    @Serializable(with = LocalDateSerializer::class)
    var toDate: LocalDate? = null,

    @Serializable(with = OffsetDateTimeSerializer::class)
    var start: OffsetDateTime? = null,

    @Serializable(with = OffsetDateTimeSerializer::class)
    var end: OffsetDateTime? = null,

    var groupSize: Int? = null,

    var subscription: Int? = null,

    var pointsReservation: Int? = null,

    var collaboratorPoints: Boolean? = null,

    var contractPlan: Int? = null,

    )
