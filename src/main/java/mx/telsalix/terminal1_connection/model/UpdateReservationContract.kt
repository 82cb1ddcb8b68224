/*
 * Serializable holder for one nullable integer, company, encoded under that same key.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateReservationContract(
    var company: Int?
)
