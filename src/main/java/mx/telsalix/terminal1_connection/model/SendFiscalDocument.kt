/*
 * Serializable invoice-request flag, left null when no value is given.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class SendFiscalDocument(var invoiceRequested: Boolean? = null)
