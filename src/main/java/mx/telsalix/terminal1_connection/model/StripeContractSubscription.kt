/*
 * Carries a subscription's id, status and optional billing period; it is both JSON-serializable
 * and Parcelable, so it can be passed between Android components.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The period dates default to null, so input that lacks them still decodes.
 */
@Serializable
@Parcelize
data class StripeContractSubscription(
    override val id: Int,
    var status: String,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var currentPeriodStart: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var currentPeriodEnd: OffsetDateTime? = null
) : Model, Parcelable
