/*
 * Holds the quick-reservation form as separate flows, where each setter normalizes its input, and
 * turns the state into SpaceFilters for a search. One kind of search uses a single date with
 * whole-hour start and end times, and the other uses a from/to date range. canContinue treats
 * MeetingRoom as the time-based case, while getFilters treats every type except Office as
 * time-based. Setters adjust related fields, so call order matters: updateDate may reset start,
 * updateStart may push end later, and updateFromDate may move toDate. Init sets all three dates to
 * today.
 */
package mx.telsalix.terminal1.domain.home.spaces

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.max
import mx.telsalix.terminal1.util.min
import mx.telsalix.terminal1_connection.model.SpaceType

class FastReservationViewModel @Inject constructor(
    private val alerts: AlertsData,
) : ViewModel() {
    val spaceType = MutableStateFlow(SpaceType.MeetingRoom)

    private val _date = MutableStateFlow<LocalDate?>(null)
    val date: StateFlow<LocalDate?> = _date.asStateFlow()

    private val _fromDate = MutableStateFlow<LocalDate?>(null)
    val fromDate: StateFlow<LocalDate?> = _fromDate.asStateFlow()

    private val _toDate = MutableStateFlow<LocalDate?>(null)
    val toDate: StateFlow<LocalDate?> = _toDate.asStateFlow()

    private val _start = MutableStateFlow<LocalTime?>(null)
    val start: StateFlow<LocalTime?> = _start.asStateFlow()

    private val _end = MutableStateFlow<LocalTime?>(null)
    val end: StateFlow<LocalTime?> = _end.asStateFlow()

    private val _capacity = MutableStateFlow<Int?>(null)
    val capacity: StateFlow<Int?> = _capacity.asStateFlow()

    /**
     * Stays false until something first collects it, because sharing starts lazily. After that it
     * recomputes whenever any of the five inputs changes.
     */
    val canContinue: StateFlow<Boolean> = combine(
        spaceType,
        start,
        end,
        fromDate,
        toDate,
    ) { type, start, end, fromDate, toDate ->
        if (type == SpaceType.MeetingRoom) {
            start != null && end != null
        } else {
            fromDate != null && toDate != null
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    init {
        // The date is set first so that updateStart, which updateDate reaches for today, finds a
        // date and can set start.
        updateDate(LocalDate.now())
        updateFromDate(LocalDate.now())
        updateToDate(LocalDate.now())
    }

    fun updateDate(value: LocalDate) {
        _date.value = max(value, LocalDate.now())

        if (_date.value == LocalDate.now()) {
            updateStart(LocalTime.now())
        }
    }

    fun updateStart(value: LocalTime) {
        // Minutes are dropped. At 14:35 today, a request for 09:10 becomes 09:00, which is below
        // the 15:00 minimum, so start becomes 15:00. If no date is set, start is left unchanged.
        val requestedStart = LocalTime.of(value.hour, 0)
        val minimumStart = LocalTime.of(min(LocalTime.now().hour + 1, 23), 0)

        date.value?.let {
            _start.value = if (it == LocalDate.now() && requestedStart < minimumStart) {
                minimumStart
            } else {
                requestedStart
            }
        }

        end.value?.let {
            // Only an end that already exists is moved, to at least an hour after start, with the
            // hour capped at 23.
            val suggestedEnd = LocalTime.of(min((start.value?.hour ?: 0) + 1, 23), 0)
            _end.value = max(it, suggestedEnd)
        }
    }

    fun updateEnd(value: LocalTime) {
        val requestedEnd = LocalTime.of(value.hour, 0)
        // With no start set, the requested whole hour is kept as it is.
        _end.value = start.value?.let {
            max(LocalTime.of(min(it.hour + 1, 23), 0), requestedEnd)
        } ?: requestedEnd
    }

    fun updateFromDate(value: LocalDate) {
        _fromDate.value = max(value, LocalDate.now())

        // Keeps the range ordered by pulling toDate up to the new fromDate.
        if (fromDate.value != null && toDate.value != null &&
            fromDate.value!! > toDate.value!!) _toDate.value = _fromDate.value
    }

    fun updateToDate(value: LocalDate) {
        val startingDate = fromDate.value ?: value
        _toDate.value = max(value, startingDate)
    }

    fun updateCapacity(value: Int) {
        // Values outside this range are ignored and the previous capacity stays.
        if (value in 1..50) {
            _capacity.value = value
        }
    }

    // Offices filter by a date range, other spaces by a time range on a single date.
    fun getFilters(): SpaceFilters {
        val isOffice = spaceType.value == SpaceType.Office
        // Both times use the device's current zone offset.
        val offset = OffsetDateTime.now().offset
        return SpaceFilters(
            fromDate = if (isOffice) _fromDate.value else null,
            toDate = if (isOffice) toDate.value else null,
            start = if (!isOffice && date.value != null && start.value != null) {
                OffsetDateTime.of(this.date.value, start.value, offset)
            } else null,
            end = if (!isOffice && date.value != null && end.value != null) {
                OffsetDateTime.of(this.date.value, end.value, offset)
            } else null,
            capacity = capacity.value,
        )
    }
}
