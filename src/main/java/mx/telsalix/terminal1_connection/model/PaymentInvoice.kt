/*
 * Serializable holder of an optional invoice-request flag, null when not supplied.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentInvoice (var invoiceRequested: Boolean? = null)
