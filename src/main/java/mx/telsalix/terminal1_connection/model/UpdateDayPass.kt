/*
 * Every field is optional; encoded with the shared format, which writes defaults, an unset field
 * appears as null, and the dates as yyyy-MM-dd text.
 */
package mx.telsalix.terminal1_connection.model

import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class UpdateDayPass(
    val buildingId: Int? = null,
    @Serializable(with = LocalDateSerializer::class)
    val fromDate: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    val toDate: LocalDate? = null,
    val paymentMethodId: String? = null,
    val planId: Int? = null,
    val coupon: Int? = null
)
