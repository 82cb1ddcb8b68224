/*
 * Notification record with an id, title and description, passed as a Parcelable and encoded with
 * kotlinx.serialization.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ThinDirectNotification(
    override val id: Int,
    var title: String,
    var description: String,
) : Model, Parcelable
