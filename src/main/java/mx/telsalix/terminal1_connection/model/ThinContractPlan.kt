/*
 * Plain data record of a plan's id, name, interval values and optional iteration count.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only id is immutable; iterations defaults to null when omitted.
 */
@Parcelize
@Serializable
data class ThinContractPlan (
        override val id: Int,
        var name: String,
        var interval: Int,
        var intervalCount: Int,
        var iterations: Int? = null
): Model, Parcelable
