/*
 * Tax record keyed by id, serializable with kotlinx and parcelable; name is optional and defaults
 * to null.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * percent needs BigDecimalSerializer because kotlinx.serialization has no built-in serializer for
 * BigDecimal.
 */
@Serializable
@Parcelize
data class Tax(override val id: Int,
               var name: String? = null,
               @Serializable(with = BigDecimalSerializer::class) var percent: BigDecimal): Model, Parcelable
