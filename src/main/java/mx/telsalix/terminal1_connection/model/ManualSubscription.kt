/*
 * Holds one subscription record with an id, status, start time and an optional current period. It
 * is encodable through kotlinx.serialization and can be passed between Android components as a
 * Parcelable.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The period bounds default to null, so encoded input may omit them.
 */
@Parcelize
@Serializable
data class ManualSubscription(
  override val id: Int,
  @Serializable(with = ManualSubscriptionStatusSerializer::class)
  var status: ManualSubscriptionStatus,
  @Serializable(with = OffsetDateTimeSerializer::class)
  var start: OffsetDateTime,
  @Serializable(with = OffsetDateTimeSerializer::class)
  var currentPeriodStart: OffsetDateTime? = null,
  @Serializable(with = OffsetDateTimeSerializer::class)
  var currentPeriodEnd: OffsetDateTime? = null,
) : Model, Parcelable
