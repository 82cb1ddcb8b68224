/*
 * Pairs a plan interval with its price; PlanInterval and Money need serializers and Parcelable
 * support for this to compile.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SpaceIntervalPrice (
    var interval: PlanInterval,
    var price: Money) : Parcelable
