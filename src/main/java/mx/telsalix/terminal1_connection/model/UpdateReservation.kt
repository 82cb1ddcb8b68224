/*
 * Describes a reservation update as a serializable data class where every field is nullable and
 * starts as null, with date and timestamp fields routed through their own serializers.
 */
package mx.telsalix.terminal1_connection.model

import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * With a default on every property, kotlinx.serialization treats each field as optional when
 * decoding.
 */
@Serializable
data class UpdateReservation(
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
    var coupon: Int? = null
)
