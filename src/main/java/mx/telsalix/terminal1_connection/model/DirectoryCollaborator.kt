/*
 * Holds one person's profile and company collaborations as both Parcelable and
 * kotlinx-serializable, so Country and CompanyCollaboration must support both mechanisms.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DirectoryCollaborator(
    override val id: Int,
    var picture: String? = null,
    var firstName: String,
    var lastName: String,
    var email: String,
    var phone: String? = null,
    var country: Country,
    var occupation: String? = null,
    var collaborations: List<CompanyCollaboration>
) : Model, Parcelable
