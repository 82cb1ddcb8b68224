/*
 * Wraps a list of manual contacts so it can be passed as a Parcelable or serialized.
 */
package mx.telsalix.terminal1.domain.reservations

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class WrapContacts(
    var contacts: List<ManualContact>,
) : Parcelable
