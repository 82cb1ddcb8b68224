/*
 * Pairs a plan number with a percentage increase, in a form that can be both serialized and
 * parcelled.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Parcelize
@Serializable
data class SpaceContractPlan (
    override val id: Int,
    var plan: Int,
    @Serializable(with = BigDecimalSerializer::class)
    var percentageIncrease: BigDecimal
) : Model, Parcelable
