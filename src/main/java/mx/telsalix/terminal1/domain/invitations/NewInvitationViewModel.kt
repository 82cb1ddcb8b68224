/*
 * Loads the user's active subscriptions, open reservations, contracts, buildings and collaborators
 * when created, lets the screen pick a reservation or a building plus a date and hour window, and
 * then sends one invitation per selected guest. The screen writes its choices into mutable state
 * flows, and combined flows derive the reservation list, the allowed buildings, the title, the
 * continue flag and the guest emails from them. The initial loading runs in a fixed order, because
 * picking a building automatically needs the buildings to be loaded already. Sending takes either
 * the reservation path or the subscription path. Each invitation call then records a Boolean
 * result, and showAlert compares the number of results with the number of selected contacts before
 * it reports success and clears the form.
 */
package mx.telsalix.terminal1.domain.invitations

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.domain.reservations.SelectableCollaboration
import mx.telsalix.terminal1.domain.reservations.SelectableContact
import mx.telsalix.terminal1.util.APIDateTime
import mx.telsalix.terminal1.util.APIError
import mx.telsalix.terminal1.util.APIInitial
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.ReservationInvitation
import mx.telsalix.terminal1.util.lessHour
import mx.telsalix.terminal1.util.max
import mx.telsalix.terminal1.util.min
import mx.telsalix.terminal1_connection.model.AvailableReservation
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.CreateReservationInvitation
import mx.telsalix.terminal1_connection.model.CreateSubscriptionInvitation
import mx.telsalix.terminal1_connection.model.CreatedInvitation
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.model.ReservationStatus
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.Subscription
import mx.telsalix.terminal1_connection.model.SubscriptionStatus
import mx.telsalix.terminal1_connection.model.ThinReservation
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter
import mx.telsalix.terminal1_connection.repository.In
import mx.telsalix.terminal1_connection.repository.IsNull

/**
 * Constructor-injected: alerts shows errors and messages, collaboratorManager supplies the current
 * collaborator whose email is left out of the guest list, and repository serves every remote call.
 */
class NewInvitationViewModel @Inject constructor(
    private val alerts: AlertsData, private val collaboratorManager: CollaboratorManager, private val repository: Repository
) : ViewModel() {

    /**
     * Each of these lists is replaced whole on a successful load and keeps its previous value when
     * the load fails.
     */
    val subscriptions = MutableStateFlow(emptyList<Subscription>())
    val reservations = MutableStateFlow(emptyList<ThinReservation>())
    val contracts = MutableStateFlow(emptyList<AvailableReservation>())
    /**
     * A null value means the invitation goes through a subscription to selectedBuilding instead of
     * through a reservation.
     */
    val selectedReservation = MutableStateFlow<ReservationInvitation?>(null)

    /**
     * Reservations come first and contracts follow, each wrapped with only one of its two sources
     * set; Lazily starts collecting on the first subscriber and never stops.
     */
    val reservationsInvitations =
        combine(reservations, contracts) { reservations, contracts ->
            reservations.map { ReservationInvitation(thinReservation = it) } +
                contracts.map { ReservationInvitation(availableReservation = it) }
        }.stateIn(
            viewModelScope, SharingStarted.Lazily, emptyList()
        )

    val buildings = MutableStateFlow(emptyList<Building>())
    /**
     * Recomputed whenever subscriptions, buildings or the selected reservation change;
     * selectReservation calls the same function synchronously so it doesn't have to wait for this
     * flow.
     */
    val availableBuildings = combine(
            subscriptions, buildings, selectedReservation
        ) { subscriptions, buildings, reservation ->
            computeAvailableBuildings(subscriptions, buildings, reservation)
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Set by the user, by selectReservation when exactly one building is available, or by
     * requestSubscriptions when there is a single subscription.
     */
    val selectedBuilding = MutableStateFlow<Building?>(null)
    val title = combine(
        selectedReservation, subscriptions
    ) { selectedReservation, subscriptions ->
        NewInvitationTitleTransform()(selectedReservation, subscriptions)
    }.stateIn(viewModelScope, SharingStarted.Lazily, "")

    //date and time
    val date = MutableStateFlow<LocalDate?>(null)
    /**
     * Both times are kept at whole hours by verifyEndHour and verifyStartHour, except when a
     * meeting-room bound resets them to the reservation's own times.
     */
    val start = MutableStateFlow<LocalTime?>(null)
    val end = MutableStateFlow<LocalTime?>(null)
    /**
     * Holds the first company returned by requestCompany, or null when the page is empty.
     */
    val company = MutableStateFlow<Company?>(null)

    //request
    val request = MutableStateFlow<APIResult<CreatedInvitation>>(APIInitial())
    /**
     * One entry per finished invitation call, true on success and false on failure, in call order;
     * sendInvitations clears it before each batch.
     */
    var requestInvitations = arrayListOf<Boolean>()
    val collaborations = MutableStateFlow<List<SelectableCollaboration>>(emptyList())
    val contacts = MutableStateFlow<List<SelectableContact>>(emptyList())
    /**
     * Needs a building or a reservation, both times and a non-empty contacts list; the contacts
     * list counts even when nothing in it is selected, and collaborations don't count at all.
     */
    val canContinue = combine(selectedBuilding, selectedReservation, start, end, contacts) { building, reservation, start, end, _ ->
        return@combine !((building == null && reservation == null) ||
            start == null || end == null ||
            contacts.value.isEmpty())
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Emails of selected collaborations come first, then emails of selected contacts; duplicates
     * are kept.
     */
    val selectedGuests = combine(collaborations, contacts) { collaborations, contacts ->
        collaborations.filter { it.isSelected }.map { it.collaboration.collaborator.email } + contacts.filter { it.isSelected }.map { it.contact.email }
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily, emptyList()
    )

    /**
     * The building's zone wins over the reservation's. The offset is the one in force at
     * [dateTime]; null when neither zone is known.
     */
    private fun getOffset(dateTime: LocalDateTime): ZoneOffset? {
        return (selectedBuilding.value?.timezone ?: selectedReservation.value?.timezone)?.let {
            // ZoneId.of throws for an unknown zone id, and this function doesn't catch it.
            ZoneId.of(it).rules.getOffset(dateTime)
        }
    }

    /**
     * Returns null only when the date or the start time is missing; OffsetDateTime.of rejects a
     * null offset, so a selection that has no timezone throws here instead.
     */
    private fun getStartDateTime(): OffsetDateTime? {
        val start = start.value ?: return null
        val date = date.value ?: return null
        val dateTime = LocalDateTime.of(date, start)
        return OffsetDateTime.of(dateTime, getOffset(dateTime))
    }

    /**
     * Uses the same date as the start, so the window always lies within one calendar day.
     */
    private fun getEndDateTime(): OffsetDateTime? {
        val end = end.value ?: return null
        val date = date.value ?: return null
        val dateTime = LocalDateTime.of(date, end)
        return OffsetDateTime.of(dateTime, getOffset(dateTime))
    }

    private fun computeAvailableBuildings(
        subscriptions: List<Subscription>,
        buildings: List<Building>,
        reservation: ReservationInvitation?
    ): List<Building> {
        // A reservation that has a building limits the list to that building; a contract-backed
        // selection has no thin reservation, so every building stays available.
        return if (reservation != null) {
            val reservationBuilding = reservation.thinReservation?.space?.floor?.building?.id
            if (reservationBuilding != null) buildings.filter { it.id == reservationBuilding } else buildings
        } else if (subscriptions.any { it.building == null }) {
            buildings
        } else {
            // Example: subscriptions for buildings 3 and 7 with loaded buildings 1, 3 and 5 give
            // only building 3.
            buildings.filter { building -> subscriptions.any { it.building == building.id } }
        }
    }

    fun selectReservation(reservation: ReservationInvitation?) {
        // Assigned first, because setDate reads the new value.
        selectedReservation.value = reservation
        val available = computeAvailableBuildings(subscriptions.value, buildings.value, reservation)
        // Drops a building the new selection no longer allows.
        selectedBuilding.value?.let { if (!available.contains(it)) selectedBuilding.value = null }
        // Auto-selects only on the subscription path, and only when exactly one building remains.
        if (reservation == null && available.size == 1) {
            selectedBuilding.value = available.firstOrNull()
        }
        setDate()
    }

    fun sendInvitations(context: Context) {
        // Returns before the loading state is set when the date or start time is missing.
        if (getStartDateTime() == null) return
        request.value = APILoading()
        requestInvitations.clear()
        selectedReservation.value?.let {
            // Precedence: the thin reservation's building, then the user's selected building, then
            // the contract's building; when none is known the send stops.
            val buildingId = it.thinReservation?.space?.floor?.building?.id ?: selectedBuilding.value?.id
            ?: it.availableReservation?.space?.floor?.building?.id
            ?: return
            inviteContactsToReservation(context, it.id!!, buildingId)
        } ?: run {
            // Subscription path: the first active subscription that is either building-agnostic or
            // tied to the selected building is used.
            selectedBuilding.value?.let { building ->
                val subscription = subscriptions.value.firstOrNull { subscription -> subscription.building == null || subscription.building == building.id }
                    ?: return
                inviteContactsToSubscription(context, subscription.id, building.id)
            } ?: return
        }
    }

    fun clearData() {
        // Runs first and can auto-select a building when only one is available; its setDate call
        // does nothing because the reservation is now null.
        selectReservation(null)
        date.value = null
        start.value = null
        end.value = null
        contacts.value = ArrayList()
    }

    /**
     * Prefills from a thin reservation only: a meeting room copies its date, start and end, and
     * other spaces copy only fromDate; contract-backed selections prefill nothing.
     */
    fun setDate() {
        selectedReservation.value?.thinReservation?.let {selectedReservation ->
            if (selectedReservation.space.type == SpaceType.MeetingRoom) {
                date.value = selectedReservation.start?.toLocalDate()
                start.value = selectedReservation.start?.toLocalTime()
                // Runs before end is assigned, so an end this adjusts is then overwritten by the
                // reservation's own end.
                start.value?.let { updateStart(it) }
                end.value = selectedReservation.end?.toLocalTime()
            } else {
                date.value = selectedReservation.fromDate
            }
        }

    }

    /**
     * Lower bound for the date picker: the meeting room's start date or the reservation's
     * fromDate, and null when no thin reservation is selected.
     */
    fun setMinDate(): LocalDate? {
        selectedReservation.value?.thinReservation?.let { selectedReservation ->
            if (selectedReservation.space.type == SpaceType.MeetingRoom) {
                return selectedReservation.start?.toLocalDate()
            } else {
                return selectedReservation.fromDate
            }
        }
        return null
    }

    /**
     * Upper bound matching setMinDate: the meeting room's end date or toDate.
     */
    fun setMaxDate(): LocalDate? {
        selectedReservation.value?.thinReservation?.let { selectedReservation ->
            if (selectedReservation.space.type == SpaceType.MeetingRoom) {
                return selectedReservation.end?.toLocalDate()
            } else {
                return selectedReservation.toDate
            }
        }
        return null
    }

    /**
     * With no thin reservation the value is only rounded down to the hour, and end is pushed
     * forward if needed.
     */
    fun updateStart(value: LocalTime) {
        val reservation = selectedReservation.value?.thinReservation
        if (reservation == null) {
            verifyEndHour(value)
            return
        }

        // A meeting room bounds the start: a value before the reservation's start, or at or after
        // its end.lessHour() time, resets the start; example: a 10:00 reservation and a picked
        // 9:00 give 10:00.
        if (reservation.space.type == SpaceType.MeetingRoom && reservation.start != null && reservation.end != null &&
            (value < reservation.start!!.toLocalTime() || value >= reservation.end!!.lessHour().toLocalTime())
        ) {
            // Set directly, without rounding to the hour and without adjusting end.
            start.value = reservation.start!!.toLocalTime()
        } else {
            verifyEndHour(value)
        }
    }

    /**
     * Example: value 14:40 with end 14:00 gives start 14:00 and end max(14:00, 15:00) = 15:00; a
     * value of 23:10 caps the minimum end at 23:00, so start and end can both be 23:00.
     */
    private fun verifyEndHour(value: LocalTime) {
        val startValue = LocalTime.of(value.hour, 0)
        start.value = startValue
        // A null end stays null, because only an existing end is pushed.
        if (end.value != null) {
            end.value = max(
                end.value!!, LocalTime.of(min(startValue.hour + 1, 23), 0)
            )
        }
    }

    fun updateEnd(value: LocalTime) {
        val reservation = selectedReservation.value?.thinReservation
        if (reservation == null) {
            verifyStartHour(value)
            return
        }
        // Mirrors updateStart: an end at or before the reservation's start, or after its end,
        // resets to the reservation's end time.
        if (reservation.space.type == SpaceType.MeetingRoom && reservation.start != null && reservation.end != null &&
            (value <= reservation.start!!.toLocalTime() || value > reservation.end!!.toLocalTime())
        ) {
            end.value = reservation.end!!.toLocalTime()
        } else {
            verifyStartHour(value)
        }
    }

    /**
     * Only end changes here. Example: start 9:00 and value 9:30 give endValue 9:00 and end
     * max(10:00, 9:00) = 10:00; without a start, end is simply the value rounded down to the hour.
     */
    private fun verifyStartHour(value: LocalTime) {
        val endValue = LocalTime.of(value.hour, 0)
        val equal = if (start.value != null) {
            max(
                LocalTime.of(min(start.value!!.hour + 1, 23), 0), endValue
            )
        } else {
            null
        }
        end.value = equal ?: endValue
    }

    fun showAlert(context: Context) {
        // Success is shown only once the result count reaches the selected contacts' count and at
        // least one invitation succeeded.
        if (requestInvitations.size >= contacts.value.count { it.isSelected } && requestInvitations.contains(true)) {
            // Collaborator results also land in requestInvitations, while the threshold counts
            // only selected contacts; when every call failed nothing is shown here, because each
            // failure was already reported.
            alerts.displayMessage(context.resources.getString(R.string.create_invitation_successfully), null)
            // A success resets the reservation, date, times and contacts for the next invitation.
            clearData()
        }
    }

    private fun inviteContactsToSubscription(context: Context, subscriptionId: Int, buildingId: Int) {
        // The invitations are built with the id of the building selected at this moment.
        val building = selectedBuilding.value ?: return
        val subscription = subscriptions.value.firstOrNull { it.id == subscriptionId } ?: return
        val startDateTime = getStartDateTime() ?: return
        // Collaborations come first and contacts follow; the end may be null when no end time is
        // set.
        val invitations = collaborations.value.filter { it.isSelected }.map { it.createSubscriptionInvitation(building.id, startDateTime, getEndDateTime()) }.toMutableList()
        invitations.addAll(contacts.value.filter { it.isSelected }.map { it.createSubscriptionInvitation(building.id, startDateTime, getEndDateTime()) })
        // Calls run one after another in a single coroutine, each switching to IO, so showAlert
        // runs only after the last call has recorded its result.
        viewModelScope.launch {
            invitations.forEach { inviteToSubscription(subscription.id, it) }
            showAlert(context)
        }
    }

    private fun inviteContactsToReservation(context: Context, reservationId: Int, buildingId: Int) {
        val startDateTime = getStartDateTime() ?: return
        // Same ordering as the subscription path, but every invitation is tied to the resolved
        // buildingId and the reservation id.
        val invitations = collaborations.value.filter { it.isSelected }.map { it.createReservationInvitation(buildingId, startDateTime, getEndDateTime()) }.toMutableList()
        invitations.addAll(contacts.value.filter { it.isSelected }.map { it.createReservationInvitation(buildingId, startDateTime, getEndDateTime()) })
        viewModelScope.launch {
            invitations.forEach { inviteToReservation(reservationId, it) }
            showAlert(context)
        }
    }

    /**
     * Every loader switches to IO and reports a failure through alerts, leaving its state flow
     * unchanged.
     */
    private suspend fun requestCompany() {
        withContext(Dispatchers.IO) {
            try {
                // Only the first item of a one-item first page is kept, and null when the page is
                // empty.
                company.value = repository.companies.companies(PageRequest(1, 1)).result.firstOrNull()
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestBuildings() {
        withContext(Dispatchers.IO) {
            try {
                // Only buildings whose availableSoon flag is false are loaded.
                buildings.value = repository.spaces.buildings(Filter("availableSoon", Equal(false))).result
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    suspend fun requestContracts() {
        withContext(Dispatchers.IO) {
            try {
                contracts.value = repository.reservations.availableContracts().result
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestReservations() {
        withContext(Dispatchers.IO) {
            try {
                // Filters by the available_from value, by one of three statuses and by a null
                // contract, so contract-backed bookings come only from requestContracts.
                val reservations = repository.reservations.reservations(
                    Filter("available_from", Equal(APIDateTime())),
                    Filter(
                        "status", In(
                            setOf(
                                ReservationStatus.Incomplete,
                                ReservationStatus.Paid,
                                ReservationStatus.PastDue
                            )
                        )
                    ),
                    Filter("contract", IsNull<Boolean>(true))
                )
                // Qualified, because the local reservations value shadows the property.
                this@NewInvitationViewModel.reservations.value = reservations.result
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestSubscriptions() {
        withContext(Dispatchers.IO) {
            try {
                val result = repository.subscriptions.subscriptions(Filter("status", Equal(SubscriptionStatus.Active.value)))
                subscriptions.value = result.result
                // Auto-selects a building only on the subscription path with exactly one
                // subscription tied to a building; the building must already be in buildings,
                // otherwise this sets null.
                if (selectedReservation.value == null && subscriptions.value.size == 1) {
                    subscriptions.value.firstOrNull()?.let {
                        it.building?.let {building ->
                            selectedBuilding.value = buildings.value.firstOrNull{ it.id == building }
                        }
                    }
                }
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    /**
     * Each call overwrites request, so after a batch it holds the last call's outcome, while
     * requestInvitations keeps every outcome.
     */
    suspend fun inviteToSubscription(
        subscription: Int, invitation: CreateSubscriptionInvitation
    ) = withContext(Dispatchers.IO) {
        try {
            request.value = APISuccess(repository.subscriptions.createInvitation(subscription, invitation))
            requestInvitations.add(true)
        } catch (e: Exception) {
            Log.e("API", e.toString())
            alerts.displayError(e)
            request.value = APIError(e)
            requestInvitations.add(false)
        }
    }

    /**
     * Same result handling as inviteToSubscription, but against a reservation id.
     */
    suspend fun inviteToReservation(
        reservation: Int, invitation: CreateReservationInvitation
    ) = withContext(Dispatchers.IO) {
        try {
            request.value = APISuccess(repository.reservations.createInvitation(reservation, invitation))
            requestInvitations.add(true)
        } catch (e: Exception) {
            Log.e("API", e.toString())
            alerts.displayError(e)
            request.value = APIError(e)
            requestInvitations.add(false)
        }
    }

    private suspend fun requestCollaborators() {
        withContext(Dispatchers.IO) {
            try {
                val c = repository.companies.visibleCollaborations()
                // Leaves out the current collaborator by email and starts every entry unselected.
                collaborations.value = c.result.filter { it.collaborator.email != collaboratorManager.collaborator?.email }.map {
                    SelectableCollaboration(it, null, false)
                }
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    init {
        // Runs sequentially in one coroutine; each loader catches its own failure, so a failed
        // step doesn't stop the ones after it.
        viewModelScope.launch {
            requestBuildings() // first because requestSubscriptions looks up the loaded buildings
            requestCompany()
            requestSubscriptions() // next because it can set a 'selectedBuilding'
            requestReservations()
            requestContracts()
            requestCollaborators()
        }
    }
}
