/*
 * Holds one contact that can be serialized and passed in an Android Parcel, and each new instance
 * gets a random UUID string as its id unless one is given.
 */
package mx.telsalix.terminal1.domain.reservations

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ManualContact (
    var name: String,
    var lastname: String? = null,
    var email: String,
    var isSelected: Boolean = false,
    var isFromDevice: Boolean = true,
    var collaboratorId: Int? = null,
    var id: String = UUID.randomUUID().toString()
):Parcelable
