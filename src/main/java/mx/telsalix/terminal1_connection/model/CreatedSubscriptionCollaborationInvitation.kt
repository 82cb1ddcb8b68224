package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A subscription's collaboration invitation that has just been created.
 */
@Parcelize
@Serializable
data class CreatedSubscriptionCollaborationInvitation(
    override val id: Int,
    var firstName: String,
    var lastName: String,
    var email: String,
    var occupation: String? = null,
    @Serializable(with = SubscriptionCollaborationInvitationStatusSerializer::class)
    val status: SubscriptionCollaborationInvitationStatus,
) : Model, Parcelable
