/*
 * Holds one subscription record, which kotlinx.serialization can encode and decode and Android can
 * pass between components as a Parcelable.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Status is encoded by SubscriptionStatusSerializer; building and price fall back to null when
 * missing on decode.
 */
@Parcelize
@Serializable
data class ThinSubscription(
    override val id: Int,
    var plan: NotificationPlan,
    val collaborator: PublicCollaborator,
    @Serializable(with = SubscriptionStatusSerializer::class)
    var status: SubscriptionStatus,
    var building: Int? = null,
    var seats: Int,
    val price: Money? = null,
    var points: Int,
    var taxes: List<Int>
) : Model, Parcelable
