/*
 * Serializable payload holding a building number and a from/to date range; every field is
 * optional, and both dates encode through LocalDateSerializer.
 */
package mx.telsalix.terminal1_connection.model

import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class CreateDayPass(
    var building: Int? = null,
    @Serializable(with = LocalDateSerializer::class)
    var fromDate: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    var toDate: LocalDate? = null,
)
