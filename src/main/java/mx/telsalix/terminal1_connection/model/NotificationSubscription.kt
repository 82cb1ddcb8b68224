/*
 * Holds a subscription record that kotlinx.serialization can encode, with status going through its
 * own serializer, and that Android can pass as a Parcelable.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NotificationSubscription(
    override val id: Int,
    var plan: NotificationPlan,
    var collaborator: PublicCollaborator,
    @Serializable(with = SubscriptionStatusSerializer::class)
    var status: SubscriptionStatus,
    var building: Int? = null,
    var seats: Int,
    val price: Money? = null,
    var points: Int
): Model, Parcelable {
    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
}
