/*
 * A Parcelable set of space search filters, where empty lists and null values mean that no filter
 * is applied. getFiltersApplied counts the fields that are set, and isEmpty checks the same eight
 * fields, so isEmpty is true exactly when the count is 0. The fields are mutable vars, and
 * SpaceDetailViewModel reads the date and time pairs to build a reservation.
 */
package mx.telsalix.terminal1.domain.home.spaces

import android.os.Parcelable
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import mx.telsalix.terminal1_connection.model.Amenity
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.SpaceType

@Parcelize
data class SpaceFilters(
    var buildings: List<Building> = listOf(),
    var amenities: List<Amenity> = listOf(),
    var fromDate: LocalDate? = null,
    var toDate: LocalDate? = null,
    var start: OffsetDateTime? = null,
    var end: OffsetDateTime? = null,
    var capacity: Int? = null,
    var type: List<SpaceType> = listOf(),
) : Parcelable {
    /**
     * Each non-empty list or non-null value counts once, whatever the list size; for example, two
     * buildings plus fromDate and toDate give 3.
     */
    fun getFiltersApplied(): Int {
        var filters = 0

        if (buildings.isNotEmpty()) filters += 1
        if (amenities.isNotEmpty()) filters += 1

        if (fromDate != null) filters += 1
        if (toDate != null) filters += 1

        if (start != null) filters += 1
        if (end != null) filters += 1

        if (capacity != null) filters += 1

        if (type.isNotEmpty()) filters += 1

        return filters
    }

    fun isEmpty(): Boolean {
        return buildings.isEmpty() &&
            amenities.isEmpty() &&

            fromDate == null &&
            toDate == null &&
            start == null &&
            end == null &&

            capacity == null &&

            type.isEmpty()
    }
}
