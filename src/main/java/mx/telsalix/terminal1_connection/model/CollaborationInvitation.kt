/*
 * Describes an invitation to a person, with a company number, name, email, optional occupation and
 * status. It can be serialized and parceled, and it supplies the id that Model requires.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CollaborationInvitation(
    override val id: Int,
    var company: Int,
    var firstName: String,
    var lastName: String,
    var email: String,
    var occupation: String? = null,
    @Serializable(with = CollaborationInvitationStatusSerializer::class)
    var status: CollaborationInvitationStatus
) : Model, Parcelable
