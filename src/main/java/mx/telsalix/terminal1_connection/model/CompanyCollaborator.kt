/*
 * Links a PublicCollaborator to a company id and implements Model through id. It is Parcelable and
 * kotlinx-serializable, and its occupation, isPublic and canReserve fields are mutable.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CompanyCollaborator(
    override val id: Int,
    val company: Int,
    val collaborator: PublicCollaborator,
    var occupation: String? = null,
    var isPublic: Boolean,
    var canReserve: Boolean
): Model, Parcelable
