/*
 * Pairs an id and a ThinCompany with an optional occupation plus public and reserve flags; it is
 * serializable and Parcelable.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CompanyCollaborating(
    override val id: Int,
    var company: ThinCompany,
    var occupation: String? = null,
    var isPublic: Boolean,
    var canReserve: Boolean,
) : Model, Parcelable
