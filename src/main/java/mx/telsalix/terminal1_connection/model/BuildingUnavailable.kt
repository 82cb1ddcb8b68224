/*
 * Groups an optional available element with a mutable list of unavailable elements.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The unavailable list has no default, so callers must always supply it, even if empty.
 */
@Parcelize
@Serializable
data class BuildingUnavailable(
        var available: BuildingAvailableElement? = null,
        var unavailable: MutableList<BuildingUnavailableElement>) : Parcelable
