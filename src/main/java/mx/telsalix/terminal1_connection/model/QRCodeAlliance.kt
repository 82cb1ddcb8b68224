/*
 * Carries one optional code that can be parcelled and serialized; a missing code decodes as null.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class QRCodeAlliance(
    val code: String? = null
) : Parcelable
