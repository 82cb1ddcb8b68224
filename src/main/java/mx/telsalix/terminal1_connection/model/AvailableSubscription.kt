/*
 * Describes one subscription with its plan, collaborator, status, seats, points and billing
 * period, and can be serialized (with custom serializers for status and timestamps) and parcelled;
 * it fills the shared credit and listing interfaces with values derived from its fields.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AvailableSubscription(
    override val id: Int,
    var plan: NotificationPlan,
    val collaborator: PublicCollaborator,
    @Serializable(with = SubscriptionStatusSerializer::class)
    var status: SubscriptionStatus,
    var building: ThinBuilding? = null,
    var seats: Int,
    val price: Money? = null,
    var points: Int,
    val availablePoints: Int,
    @Serializable(with = OffsetDateTimeSerializer::class) var currentPeriodStart: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class) var currentPeriodEnd: OffsetDateTime? = null,
    var cancelAtPeriodEnd: Boolean,
) : Model, Parcelable, CreditsInterface {

    /**
     * Credits come from availablePoints, not from the points field.
     */
    override val availableCredits: Int
        get() = availablePoints

    override val classType: AvailableType
        get() = AvailableType.AvailableSubscription

    /**
     * For id 7 this yields "subscription_7".
     */
    override val uuid: String
        get() = "subscription_$id"

    /**
     * Plan name, then " | ", then the collaborator's full name.
     */
    override val name: String
        get() = plan.name + " | " + collaborator.fullName
}
