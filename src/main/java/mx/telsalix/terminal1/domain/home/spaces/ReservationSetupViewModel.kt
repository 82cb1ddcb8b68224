/*
 * Holds the state of reservation setup for one space. Meeting rooms get hourly slots on a chosen
 * day, while other space types get a date range or a contract plan. setSpaceDetail loads plans,
 * unavailabilities, the collaborator and the building one after another, and each load that
 * affects slots rebuilds availableDates. dateSelected changes the isSelected and isSelectable
 * flags of the MeetingDate objects in place, then makeReservation turns the current selection into
 * a CreateReservation. Every request runs on Dispatchers.IO, logs its failure and passes it to
 * alerts.
 */
package mx.telsalix.terminal1.domain.home.spaces

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.OffsetTime
import java.time.ZoneId
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.MeetingDate
import mx.telsalix.terminal1.util.getLog
import mx.telsalix.terminal1.util.hourFormat
import mx.telsalix.terminal1.util.max
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.ContractPlan
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.CreateReservation
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.model.ReservationsConfiguration
import mx.telsalix.terminal1_connection.model.SpaceDetail
import mx.telsalix.terminal1_connection.model.SpaceOccupation
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.SpaceUnavailable
import mx.telsalix.terminal1_connection.repository.Filter
import mx.telsalix.terminal1_connection.repository.GreaterThanEqual
import mx.telsalix.terminal1_connection.repository.IsNull
import mx.telsalix.terminal1_connection.repository.LessThanEqual

class ReservationSetupViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository
) : ViewModel() {

    /**
     * space, building and collaborator are public and mutable; building and collaborator are
     * filled by the requests below and read by updateAvailability.
     */
    val space = MutableStateFlow<SpaceDetail?>(null)
    val building = MutableStateFlow<Building?>(null)
    val collaborator = MutableStateFlow<Collaborator?>(null)
    private val _filters = MutableStateFlow<SpaceFilters?>(null)
    val filters = _filters.asStateFlow()
    private val _date = MutableStateFlow(LocalDate.now())
    val date = _date.asStateFlow()
    private val _fromDate = MutableStateFlow<LocalDate?>(null)
    val fromDate = _fromDate.asStateFlow()
    private val _toDate = MutableStateFlow<LocalDate?>(null)
    val toDate = _toDate.asStateFlow()
    private val _start = MutableStateFlow<MeetingDate?>(null)
    val start = _start.asStateFlow()
    private val _end = MutableStateFlow<MeetingDate?>(null)
    val end = _end.asStateFlow()
    private val _availableDates = MutableStateFlow<List<MeetingDate>>(emptyList())
    val availableDates = _availableDates.asStateFlow()

    /**
     * Loaded once from init; its timeBeforeMeetingRoom bounds how far ahead a slot can be booked.
     */
    private val configuration = MutableStateFlow<ReservationsConfiguration?>(null)
    /**
     * Unavailabilities of the current space across all pages; any slot whose hour intersects one
     * of them is marked unavailable.
     */
    private val unavailabilities = MutableStateFlow<List<SpaceUnavailable>>(emptyList())

    val occupations = MutableStateFlow<List<SpaceOccupation>>(emptyList())

    val coupon = MutableStateFlow<Coupon?>(null)

    /**
     * A meeting room needs only a start, because a missing end means a single hour. Other types
     * need both fromDate and toDate. end is combined but unused, so changing it only re-emits the
     * same result.
     */
    val canContinue = combine(space, fromDate, toDate, start, end) { space, fromDate, toDate, from, to ->
        when (space?.type) {
            null -> false
            SpaceType.MeetingRoom -> from != null
            else -> fromDate != null && toDate != null
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * The end hour shown is the last selected slot plus one hour, because each slot lasts one
     * hour: start 10:00 and end 12:00 read as 10:00 to 13:00, and start alone reads as 10:00 to
     * 11:00.
     */
    val setHourText = combine(start, end) { from, to ->
        val resources = Terminal1Application.instance.resources
        if (from == null) {
            resources.getString(R.string.select_reservation_hour)
        } else {
            "${resources.getString(R.string.reservation_hour)} ${from.date.hourFormat()} ${resources.getString(R.string.to_hour)} ${(to?.date ?: from.date).plusHours(1).hourFormat()}"
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, "")

    /**
     * True only while createReservation is in flight; it is reset in finally even when the call
     * fails.
     */
    val isMakingReservation = MutableStateFlow(false)

    /**
     * Plans that can be offered for this space, each paired with the space's price for the plan's
     * interval.
     */
    private val _eligibleContracts = MutableStateFlow<List<EligibleContract>>(emptyList())
    val eligibleContracts = _eligibleContracts.asStateFlow()

    init {
        viewModelScope.launch { requestConfiguration() }
    }

    fun shareAnalytics() = firebaseAnalytics

    /**
     * The four loads run in sequence inside one coroutine, so availability is recomputed after
     * each one. For company spaces, updateDate also reloads the occupation for the current day.
     */
    fun setSpaceDetail(newSpace: SpaceDetail?) {
        space.value = newSpace
        viewModelScope.launch {
            requestPlans()
            newSpace?.let { requestUnavailabilities(it.id) }
            requestCollaborator()
            newSpace?.floor?.building?.let {
                requestBuilding(it.id)
            }
            if (newSpace?.company != null) {
                updateDate(_date.value)
            }
        }
    }

    /**
     * Seeds the selection from filters; toLocalDateTime keeps the wall-clock time of each filter's
     * own offset. With no filter start, the day falls back to today.
     */
    fun setFilters(newFilters: SpaceFilters) {
        _filters.value = newFilters
        _fromDate.value = newFilters.fromDate
        _toDate.value = newFilters.toDate
        _date.value = newFilters.start?.toLocalDate() ?: LocalDate.now()
        _start.value = newFilters.start?.let { MeetingDate(it.toLocalDateTime()) }
        _end.value = newFilters.end?.let { MeetingDate(it.toLocalDateTime()) }
    }

    /**
     * The new day is combined with today through max. updateAvailability then clears start and
     * end, so any hour selection is lost when the day changes.
     */
    fun updateDate(date: LocalDate) {
        this._date.value = max(date, LocalDate.now())
        updateAvailability()
        if (space.value?.company != null) {
            showCompanyOccupation()
        }
    }

    private fun getZoneId() = space.value?.floor?.building?.timezone?.let { ZoneId.of(it) }
    /**
     * Null when the space, floor, building or offset is missing, which makes updateAvailability
     * and buildReservation do nothing. ZoneOffset.of throws on a malformed string.
     */
    private fun getOffset() = space.value?.floor?.building?.offset?.let { ZoneOffset.of(it) }

    private fun updateAvailability() {
        // Without an offset, slot times cannot be placed on the timeline, so the list keeps its
        // previous contents.
        val offset = getOffset() ?: return
        // Shifting now to the building offset makes the comparisons with slot times happen on the
        // same instant.
        val now = OffsetDateTime.now().withOffsetSameInstant(offset)
        // Example: a timeBeforeMeetingRoom of 86400 leaves only slots that start within the next
        // 24 hours bookable.
        val bookingLimit = configuration.value?.timeBeforeMeetingRoom?.let { now.plusSeconds(it.toLong()) }
        _availableDates.value = MeetingDate.generateTimes(date.value).map {
            val time = it.atOffset(offset)
            val interval = time..time.plusHours(1)
            var available = unavailabilities.value.none { it.intersects(interval) }
            // Collaborators who are not external, or not loaded yet, pass this check. An external
            // one needs some building schedule entry that intersects this hour on the chosen day,
            // so a missing building or schedule blocks them.
            val isAvailableForExternalCollaborator = collaborator.value?.isExternal != true || building.value?.schedule?.any { it.intersects(interval, date.value) } == true
            if (bookingLimit != null) {
                available = available && time < bookingLimit
            }
            // A slot is available only if it is free, starts within the booking limit, is not
            // already past, and passes the external check.
            MeetingDate(it, (available && time >= now && isAvailableForExternalCollaborator))
        }.dropLast(1)
        // The old start and end objects are no longer in the new list, so they are cleared rather
        // than kept.
        _start.value = null
        _end.value = null
    }

    fun dateSelected(date: MeetingDate) {
        // Taps on unavailable slots, or on slots cut off from the current start, are ignored.
        if (!date.isAvailable || !date.isSelectable) {
            return
        }
        val from = _start.value
        if (from != null) {
            when {
                // Tapping the start again removes the end first if there is one, otherwise it
                // removes the start, so repeated taps undo the selection step by step.
                date.date == from.date -> {
                    if (end.value != null) {
                        _end.value?.isSelected = false
                        _end.value = null
                    } else {
                        _start.value?.isSelected = false
                        _start.value = null
                    }
                }
                // An earlier tap becomes the new start, and the old start becomes the end if none
                // was set. With start 14:00, tapping 11:00 gives 11:00–14:00; if 16:00 was already
                // the end, the range becomes 11:00–16:00.
                date.date < from.date -> {
                    date.isSelected = true
                    _start.value = date
                    if (end.value == null) {
                        _end.value = from
                    }
                }
                else -> {
                    // A later tap replaces any existing end.
                    date.isSelected = true
                    _end.value = date
                }
            }
        } else {
            date.isSelected = true
            _start.value = date
        }
        // Selection flags are set first. Selectability is then computed from the new start alone.
        updateSelection()
        updateSelectable()
        Log.i("Calendar", "${start.value?.date} to ${end.value?.date}")
    }

    /**
     * Flags are changed on the existing objects, so availableDates itself does not emit for these
     * changes; the start and end flows do.
     */
    private fun updateSelection() {
        val from = _start.value
        if (from != null) {
            val to = _end.value
            if (to != null) {
                availableDates.value.onEach { date ->
                    date.isSelected = date.date >= from.date && date.date <= to.date
                }
            } else {
                availableDates.value.onEach { date ->
                    date.isSelected = date.date == from.date
                }
            }
        } else {
            availableDates.value.onEach { date ->
                date.isSelected = false
            }
        }
    }

    /**
     * Walks outward from the start in both directions. A slot stays selectable only while every
     * slot between it and the start is available, so a range cannot cross a blocked hour.
     */
    private fun updateSelectable() {
        val from = _start.value
        if (from != null) {
            var available = true
            // Example: for slots 9, 10, 11 and 12 with 11 unavailable and the start at 10, slots 9
            // and 10 remain selectable while 11 and 12 do not. The start must be an element of the
            // current list for indexOf to find it.
            availableDates.value.slice(0..availableDates.value.indexOf(from)).reversed().onEach { date ->
                available = available && date.isAvailable
                date.isSelectable = available
            }
            available = true
            availableDates.value.slice(availableDates.value.indexOf(from)..availableDates.value.lastIndex).onEach { date ->
                available = available && date.isAvailable
                date.isSelectable = available
            }
        } else {
            availableDates.value.onEach { date ->
                date.isSelectable = date.isAvailable
            }
        }
    }

    fun updateFromDate(date: LocalDate) {
        _fromDate.value = max(date, LocalDate.now())
        val fromDate = fromDate.value
        val toDate = toDate.value
        if (fromDate != null && toDate != null) {
            // If the new start passes the end, the end is pulled up: an end on the 5th becomes the
            // 8th when the start moves to the 8th.
            if (fromDate > toDate) {
                _toDate.value = _fromDate.value
            }
        }
    }

    fun updateToDate(date: LocalDate) {
        // Combined through max with fromDate, or with itself when there is no start yet.
        _toDate.value = max(date, fromDate.value ?: date)
    }

    private suspend fun requestPlans() = withContext(Dispatchers.IO) {
        try {
            space.value?.let { detail ->
                val unavailabilities = repository.spaces.unavailability(
                    detail.id,
                    Filter("contract", IsNull<Boolean>(false))
                )
                val plans = repository.contracts.contractPlans(PageRequest.all)
                // A plan is kept only if it is available today given those unavailabilities and
                // the space has an interval price for the plan's interval. The per-plan override
                // is optional and may be null.
                _eligibleContracts.value = plans.result.filter { it.isAvailable(LocalDate.now(), unavailabilities.result) }.mapNotNull { plan ->
                    detail.intervalPrices.find { it.interval == plan.interval }?.let { price ->
                        val override = detail.contractIncreaseOverrides.find { it.plan == plan.id }
                        EligibleContract(plan, price, override)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    private suspend fun requestConfiguration() = withContext(Dispatchers.IO) {
        try {
            configuration.value = repository.configurations.reservationsConfiguration()
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    private suspend fun requestBuilding(id: Int) = withContext(Dispatchers.IO) {
        try {
            building.value = repository.spaces.building(id)
            // Availability is rebuilt because the external-collaborator check reads the building
            // schedule.
            updateAvailability()
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    private suspend fun requestCollaborator() = withContext(Dispatchers.IO) {
        try {
            collaborator.value = repository.collaborators.collaborator()
            // Rebuilt again because isExternal decides whether the schedule check applies.
            updateAvailability()
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    private suspend fun requestUnavailabilities(id: Int) = withContext(Dispatchers.IO) {
        try {
            unavailabilities.value = repository.spaces.unavailability(
                id,
                PageRequest.all
            ).result
            updateAvailability()
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    /**
     * Returns null when the space or offset is missing, and also when the selection required for
     * the space type is incomplete.
     */
    private fun buildReservation(
        plan: ContractPlan? = null
    ): CreateReservation? {
        val space = space.value ?: return null
        val offset = getOffset() ?: return null
        return if (space.type == SpaceType.Office) {
            // An office booked through a contract plan sends no dates, only the plan id.
            if (plan != null) {
                return CreateReservation(
                    space.id, start = null, end = null, groupSize = space.capacity, contractPlan = plan.id
                )
            }
            val from = fromDate.value ?: return null
            val to = toDate.value ?: return null
            CreateReservation(
                space.id, fromDate = from, toDate = to, groupSize = space.capacity
            )
        } else {
            // The end is the last slot plus one hour: with start 10:00 and end 12:00 at -06:00,
            // the request spans 10:00-06:00 to 13:00-06:00.
            val from = start.value?.date?.atOffset(offset) ?: return null
            val to = end.value?.date?.atOffset(offset)?.plusHours(1) ?: from.plusHours(1)
            CreateReservation(
                space = space.id,
                start = from,
                end = to,
                groupSize = space.capacity
            )
        }
    }

    suspend fun makeReservation(plan: ContractPlan? = null) = withContext(Dispatchers.IO) {
        // When nothing can be built, the method returns null without touching isMakingReservation.
        // Otherwise it returns the repository result, or null if the call fails.
        val reservation = buildReservation(plan) ?: return@withContext null
        try {
            isMakingReservation.value = true
            repository.reservations.createReservation(reservation)
        } catch (e: Exception) {
            Log.e("API", e.toString())
            alerts.displayError(e)
            null
        } finally {
            isMakingReservation.value = false
        }
    }

    private suspend fun requestCompanyReservations(space: SpaceDetail) = withContext(Dispatchers.IO) {
        try {
            val filters = mutableListOf<Filter<*>>(
            )
            // Meeting rooms limit occupation to the selected day, from midnight through
            // LocalTime.MAX at the building offset. If the offset is missing, the !! throws into
            // the catch below. Other space types fetch all occupation for the space without
            // filters.
            if (space.type == SpaceType.MeetingRoom) {
                filters.add(Filter("start", GreaterThanEqual(date.value.atStartOfDay().atOffset(getOffset()!!))))
                filters.add(Filter("end", LessThanEqual(date.value.atTime(OffsetTime.of(LocalTime.MAX, getOffset()!!)))))
            }
            occupations.value = repository.spaces.occupation(space.id, *filters.toTypedArray()).result
        } catch (e: Exception) {
            Log.e("API", e.getLog())
            alerts.displayError(e)
        }
    }

    /**
     * Uses the space held at call time and does nothing when no space is set.
     */
    fun showCompanyOccupation() {
        space.value?.let {
            viewModelScope.launch { requestCompanyReservations(it) }
        }
    }
}
