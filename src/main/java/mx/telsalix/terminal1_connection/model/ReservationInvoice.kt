package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

/**
 * Invoice information from the reservation
 *
 * invoiceRequested tells whether the user requested an invoice; it is null when not sent.
 */
@Serializable
data class ReservationInvoice(
    var invoiceRequested: Boolean? = null
)
