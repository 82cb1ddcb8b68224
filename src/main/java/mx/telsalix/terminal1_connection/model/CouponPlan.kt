/*
 * Carries an id, plan number and optional iteration count, parcelable and serializable.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Missing iterations in decoded input falls back to null.
 */
@Parcelize
@Serializable
data class CouponPlan(
    override val id: Int,
    var plan: Int,
    var iterations: Int? = null
) : Model, Parcelable
