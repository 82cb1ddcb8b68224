/*
 * Holds three collaborator settings, each nullable and null by default, so any subset may be set.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCompanyCollaborator(
    var occupation: String? = null,
    var isPublic: Boolean? = null,
    var canReserve: Boolean? = null,
)
