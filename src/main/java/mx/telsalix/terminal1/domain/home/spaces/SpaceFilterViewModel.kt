/*
 * Holds the editable state of a space search filter screen and turns it back into a SpaceFilters
 * value. On creation it loads amenities and buildings from the repository in parallel, marking as
 * selected any item found in the lists last given to setFilters, so preselection only shows if
 * setFilters runs before those loads map their results. The update methods keep the values
 * consistent: dates are not before today, the end date follows the start date, and hours are whole
 * and ordered. getAppliedFilters keeps either the date range or the time window depending on
 * spaceType, and load errors are passed to alerts.
 */
package mx.telsalix.terminal1.domain.home.spaces

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.max
import mx.telsalix.terminal1.util.min
import mx.telsalix.terminal1_connection.model.Amenity
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter

class SpaceFilterViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository
) : ViewModel() {

    /**
     * Each update assigns a new list instead of mutating the old one, so collectors receive a new
     * value.
     */
    private val _amenities = MutableStateFlow<List<Selectable<Amenity>>>(emptyList())
    val amenities = _amenities.asStateFlow()

    private val _buildings = MutableStateFlow<List<Selectable<Building>>>(emptyList())
    val buildings = _buildings.asStateFlow()

    private val _fromDate = MutableStateFlow<LocalDate?>(null)
    val fromDate = _fromDate.asStateFlow()
    val toDate = MutableStateFlow<LocalDate?>(null)
    val start = MutableStateFlow<LocalTime?>(null)
    val end = MutableStateFlow<LocalTime?>(null)
    val capacity = MutableStateFlow<Int?>(null)

    val disableBuildings = MutableStateFlow(false)
    val spaceType = MutableStateFlow<SpaceType?>(null)
    val selectableTypes = MutableStateFlow(
        listOf(
            Selectable(SpaceType.Office),
            Selectable(SpaceType.MeetingRoom)
        )
    )

    /**
     * Read only when a loaded list is mapped to Selectable items; written by setFilters.
     */
    private var initialAmenities = emptyList<Amenity>()
    private var initialBuildings = emptyList<Building>()

    init {
        viewModelScope.launch {
            setup()
        }
    }

    /**
     * Both requests run inside one coroutineScope, so a failure in either cancels the other and
     * reaches the catch, where it is shown through alerts; a list already assigned keeps its
     * value.
     */
    private suspend fun setup() = withContext(Dispatchers.IO) {
        try {
            coroutineScope {
                awaitAll(
                    async { requestAmenities() },
                    async { requestBuildings() }
                )
            }

        } catch (e: Exception) {
            alerts.displayError(e)
        }
    }

    fun setFilters(filters: SpaceFilters) {
        this.initialAmenities = filters.amenities
        this.initialBuildings = filters.buildings

        // fromDate falls back to the date part of start, then to today; toDate falls back to
        // today.
        this._fromDate.value = filters.fromDate ?: filters.start?.toLocalDate() ?: LocalDate.now()
        this.toDate.value = filters.toDate ?: LocalDate.now()
        this.start.value = filters.start?.toLocalTime()
        this.end.value = filters.end?.toLocalTime()
        this.capacity.value = filters.capacity

        // This sets isSelected on the existing items and does not assign a new list to
        // selectableTypes.
        this.selectableTypes.value.forEach {
            it.isSelected = filters.type.contains(it.value)
        }
    }

    fun updateBuilding(building: Selectable<Building>, selected: Boolean) {
        val buildings = ArrayList(_buildings.value)
        // indexOf compares whole Selectable values, so the argument must equal an element
        // currently in the list, including its isSelected flag; otherwise the index is -1 and the
        // assignment throws.
        val index = _buildings.value.indexOf(building)
        buildings[index] = buildings[index].copy(isSelected = selected)
        _buildings.value = buildings.toList()
    }

    fun updateType(type: Selectable<SpaceType>, selected: Boolean) {
        val types = ArrayList(selectableTypes.value)
        val index = selectableTypes.value.indexOf(type)
        types[index] = types[index].copy(isSelected = selected)
        selectableTypes.value = types.toList()
    }

    fun updateAmenity(amenity: Selectable<Amenity>, selected: Boolean) {
        val amenities = ArrayList(_amenities.value)
        val index = _amenities.value.indexOf(amenity)
        amenities[index] = amenities[index].copy(isSelected = selected)
        _amenities.value = amenities.toList()
    }

    fun updateFromDate(date: LocalDate) {
        // A past date is raised to today, and if the new start passes toDate, toDate is moved up
        // to match it.
        _fromDate.value = mx.telsalix.terminal1.util.max(date, LocalDate.now())
        val from = fromDate.value
        val to = toDate.value
        if (from != null && to != null && from > to) {
            toDate.value = _fromDate.value
        }
    }

    fun updateToDate(date: LocalDate) {
        // toDate is never set before fromDate; with no fromDate the given date is used as is.
        toDate.value = mx.telsalix.terminal1.util.max(date, fromDate.value ?: date)
    }

    /**
     * Minutes are dropped, so 9:45 becomes 9:00; an existing end is raised to at least one hour
     * after start, capped at 23:00, so a start of 23:00 allows an end of 23:00.
     */
    fun updateStart(time: LocalTime) {
        val startTime = LocalTime.of(time.hour, 0)

        start.value = startTime

        end.value?.let {
            end.value = max(it, LocalTime.of(min(startTime.hour + 1, 23), 0))
        }
    }

    fun updateEnd(time: LocalTime) {
        val endTime = LocalTime.of(time.hour, 0)
        // Without a start the truncated hour is used directly; with a start of 10:00, a chosen
        // 8:30 becomes 11:00.
        end.value = start.value?.let {
            val endHour = LocalTime.of(min(it.hour + 1, 23), 0)
            max(endHour, endTime)
        } ?: endTime

    }

    fun updateCapacity(value: Int) {
        // Values outside 1 to 50 are ignored and the previous capacity stays.
        if (value in 1..50)
            capacity.value = value
    }

    /**
     * Office keeps the date range and drops the times, MeetingRoom joins fromDate with start and
     * end, and any other or null spaceType produces neither; type comes from selectableTypes
     * regardless of spaceType.
     */
    fun getAppliedFilters(): SpaceFilters {
        val startDate: LocalDate? =
            if (spaceType.value == SpaceType.Office) { _fromDate.value } else { null }
        val endDate: LocalDate? =
            if (spaceType.value == SpaceType.Office) { toDate.value } else { null }

        // The offset is taken for the current instant and applied to the chosen date.
        val offset = OffsetDateTime.now().offset

        val from = _fromDate.value
        val startTime = start.value
        val endTime = end.value

        val startOffsetTime: OffsetDateTime? =
            if (spaceType.value == SpaceType.MeetingRoom && from != null && startTime != null) {
                OffsetDateTime.of(from, startTime, offset)
            } else {
                null
            }

        val endOffsetTime: OffsetDateTime? =
            if (spaceType.value == SpaceType.MeetingRoom && from != null && endTime != null) {
                OffsetDateTime.of(from, endTime, offset)
            } else {
                null
            }

        return SpaceFilters(
            buildings = buildings.value.filter { it.isSelected }.map { it.value },
            amenities = amenities.value.filter { it.isSelected }.map { it.value },
            fromDate = startDate,
            toDate = endDate,
            start = startOffsetTime,
            end = endOffsetTime,
            capacity = capacity.value,
            type = selectableTypes.value.filter { it.isSelected }.map { it.value }
        )
    }

    /**
     * Loaded items stay in their lists but are unselected; initialAmenities, initialBuildings,
     * spaceType and disableBuildings are left unchanged.
     */
    fun clearFilters() {
        _amenities.value = amenities.value.map { it.copy(isSelected = false) }
        _buildings.value = buildings.value.map { it.copy(isSelected = false) }
        _fromDate.value = null
        toDate.value = null
        start.value = null
        end.value = null
        capacity.value = null
        selectableTypes.value = selectableTypes.value.map { it.copy(isSelected = false) }
    }

    private suspend fun requestAmenities() = withContext(Dispatchers.IO) {
        _amenities.value = repository.spaces.amenities().result.map {
            Selectable(it, initialAmenities.contains(it))
        }
    }

    private suspend fun requestBuildings() = withContext(Dispatchers.IO) {
        // When set, the building list keeps its current value, empty at start; the flag only
        // matters if it is set before the launch from init reaches this point.
        if (disableBuildings.value) {
            return@withContext
        }

        // Only buildings whose availableSoon field equals false are requested.
        val filter = Filter("availableSoon", Equal(false))
        _buildings.value = repository.spaces.buildings(filter).result.map {
            Selectable(it, initialBuildings.contains(it))
        }
    }
}
