/*
 * Pairs a Model id with a code string, passable as a Parcelable or serialized.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class QRCode(
        override val id: Int,
        var code: String
) : Model, Parcelable
