package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents a CollaborationInvitation that has just been created.
 */
@Parcelize
@Serializable
data class CreatedCollaborationInvitation(
    override val id: Int,
    var firstName: String,
    var lastName: String,
    var email: String,
    var occupation: String? = null,
    @Serializable(with = CollaborationInvitationStatusSerializer::class)
    val status: CollaborationInvitationStatus,
) : Model, Parcelable
