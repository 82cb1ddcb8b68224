/*
 * Parcelable and serializable record linking an id to a thin subscription, an optional occupation
 * and a point-use flag.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SubscriptionCollaborating(
    override val id: Int,
    var subscription: ThinSubscription,
    var occupation: String? = null,
    var canUsePoints: Boolean
) : Model, Parcelable {
    /**
     * Zero flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
