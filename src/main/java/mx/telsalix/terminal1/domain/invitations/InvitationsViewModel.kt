/*
 * Backs the invitation screens with five paged lists (subscriptions, received and sent
 * invitations, reservations, contracts) and the edit state for one invitation. Each pager starts
 * empty and is rebuilt whenever collaboratorManager emits: real sources for a non-null
 * collaborator, empty ones for null. Editing runs setData to copy the selected invitation into the
 * name, date and time flows, then updateStart and updateEnd adjust hours against the detail loaded
 * by getReservationDetail. update sends the edit through requestUpdate, which then calls request
 * to reload the invitation. Every failure is reported through alerts.displayError.
 */
package mx.telsalix.terminal1.domain.invitations

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.domain.home.SubscriptionsSource
import mx.telsalix.terminal1.domain.reservations.ReservationsSource
import mx.telsalix.terminal1.util.APIError
import mx.telsalix.terminal1.util.APIInitial
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.EmptyPagingSource
import mx.telsalix.terminal1.util.lessHour
import mx.telsalix.terminal1.util.max
import mx.telsalix.terminal1.util.min
import mx.telsalix.terminal1_connection.model.AvailableReservation
import mx.telsalix.terminal1_connection.model.Invitation
import mx.telsalix.terminal1_connection.model.ReceivedInvitation
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.Subscription
import mx.telsalix.terminal1_connection.model.ThinReservation
import mx.telsalix.terminal1_connection.model.UpdateInvitation

/**
 * Injected by Hilt; the Context that several methods take is used only to read string resources
 * for success messages.
 */
@HiltViewModel
class InvitationsViewModel @Inject constructor(
    private val alerts: AlertsData,
    val analytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository,
) : ViewModel() {

    val search = MutableStateFlow("")
    /**
     * Set to true by requestCancel once the cancel call returns without throwing.
     */
    val isCancelSuccess = mutableStateOf(false)
    val isUpdatedSuccess = mutableStateOf(false)

    /**
     * These are vars because the collector in init replaces them; a reader gets whichever pager
     * was current when it read the property.
     */
    var contracts: Flow<PagingData<AvailableReservation>>
    var invitations: Flow<PagingData<Invitation>>
    var receivedInvitations: Flow<PagingData<ReceivedInvitation>>
    var subscriptions: Flow<PagingData<Subscription>>
    var reservations: Flow<PagingData<ThinReservation>>

    /**
     * Tracks the update and reload calls: APILoading while one runs, APISuccess with the reloaded
     * invitation, or APIError with the caught exception.
     */
    val request = MutableStateFlow<APIResult<Invitation>>(APIInitial())

    /**
     * The invitation being edited: setData copies it into the fields, update requires it, and
     * request replaces it with the server's copy.
     */
    val invitation = MutableStateFlow<Invitation?>(null)
    /**
     * Loaded by requestReservation; it sets the date picker bounds and, for meeting rooms, the
     * allowed hours.
     */
    val reservationDetail = MutableStateFlow<ReservationDetail?>(null)

    val name = MutableStateFlow("")
    val lastname = MutableStateFlow("")
    val date = MutableStateFlow<LocalDate?>(null)
    val start = MutableStateFlow<LocalTime?>(null)
    val end = MutableStateFlow<LocalTime?>(null)

    val tabIndex = MutableStateFlow(0)

    /**
     * Stays false until first collected, because SharingStarted.Lazily starts the combine only for
     * the first subscriber. Empty strings fail the check, but whitespace-only names pass it.
     */
    val canContinue = combine(
        invitation, name, lastname, start, end,
    ) { invitation, name, lastname, start, end ->
        invitation != null
                && name.isNotEmpty()
                && lastname.isNotEmpty()
                && start != null
                && end != null
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = false
    )

    init {
        // Thirty items per page, and thirty on the first load.
        val config = PagingConfig(pageSize = 30, initialLoadSize = 30)

        // Empty pagers give every property a value before the collaborator flow first emits.
        subscriptions = Pager(config) { EmptyPagingSource<Subscription>() }.flow.cachedIn(viewModelScope)
        receivedInvitations =  Pager(config) { EmptyPagingSource<ReceivedInvitation>() }.flow.cachedIn(viewModelScope)
        invitations = Pager(config) { EmptyPagingSource<Invitation>() }.flow.cachedIn(viewModelScope)
        reservations =  Pager(config) { EmptyPagingSource<ThinReservation>() }.flow.cachedIn(viewModelScope)
        contracts = Pager(config) { EmptyPagingSource<AvailableReservation>() }.flow.cachedIn(viewModelScope)

        // This collect runs for the life of viewModelScope. Every emission, including a repeated
        // one, builds fresh pagers and drops the old cached ones.
        viewModelScope.launch {
            collaboratorManager.collaboratorFlow.collect {
                if (it != null) {
                    subscriptions = Pager(config) { SubscriptionsSource(repository, ::handleException) }.flow
                        .cachedIn(viewModelScope)
                    receivedInvitations = Pager(config) { ReceivedInvitationsSource(repository, ::handleException) }.flow
                        .cachedIn(viewModelScope)
                    invitations = Pager(config) { SentInvitationsSource(repository, ::handleException) }.flow
                        .cachedIn(viewModelScope)
                    // Unlike the other sources, this one gets an extra empty-string argument and
                    // an inline lambda in place of handleException. Errors still end in
                    // alerts.displayError.
                    reservations = Pager(config) { ReservationsSource(repository, "") { alerts.displayError(it) } }.flow
                        .cachedIn(viewModelScope)
                    contracts = Pager(config) { ContractsSource(repository, ::handleException) }.flow
                        .cachedIn(viewModelScope)
                } else {
                    subscriptions = Pager(config) { EmptyPagingSource<Subscription>() }.flow
                        .cachedIn(viewModelScope)
                    receivedInvitations =  Pager(config) { EmptyPagingSource<ReceivedInvitation>() }.flow
                        .cachedIn(viewModelScope)
                    invitations = Pager(config) { EmptyPagingSource<Invitation>() }.flow
                        .cachedIn(viewModelScope)
                    reservations =  Pager(config) { EmptyPagingSource<ThinReservation>() }.flow
                        .cachedIn(viewModelScope)
                    contracts = Pager(config) { EmptyPagingSource<AvailableReservation>() }.flow.cachedIn(viewModelScope)
                }
            }
        }
    }

    /**
     * Passed by reference to the paging sources, so their load errors show as alerts.
     */
    private fun handleException(exception: Exception) {
        alerts.displayError(exception)
    }

    /**
     * Checks only the arguments it receives and reads none of the state flows.
     */
    fun isValidData(
        invitation: Invitation?,
        name: String,
        lastname: String,
    ): Boolean {
        return invitation != null && name.isNotEmpty() && lastname.isNotEmpty()
    }

    fun update(context: Context) {
        // If any field is still null, the method returns without a message or state change.
        val i = invitation.value ?: return
        val st = start.value ?: return
        val e = end.value ?: return
        val d = date.value ?: return

        // ZoneId.of throws on an unknown id; that happens here, before the launch, so
        // requestUpdate's catch never sees it.
        val zoneID = ZoneId.of(i.building.timezone)
        // Start and end each take the building zone's offset in force at their own date and time.

        val update = UpdateInvitation(
            firstName = name.value,
            lastName = lastname.value,
            buildingID = i.building.id,
            start = LocalDateTime.of(d, st).atZone(zoneID).toOffsetDateTime(),
            end = LocalDateTime.of(d, e).atZone(zoneID).toOffsetDateTime(),
        )

        // Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            requestUpdate(context, i, update)
        }
    }

    fun setData() {
        // Does nothing when no invitation is selected. A null invitation end leaves end null,
        // which keeps canContinue false.
        invitation.value?.let { i ->
            name.value = i.firstName.orEmpty()
            lastname.value = i.lastName.orEmpty()
            date.value = i.start.toLocalDate()
            start.value = i.start.toLocalTime()
            end.value = i.end?.toLocalTime()
        }
    }

    /**
     * A null id is ignored, and any detail already loaded stays in place.
     */
    fun getReservationDetail(reservationId: Int?) {
        if (reservationId != null) {
            viewModelScope.launch {
                requestReservation(reservationId)
            }
        }
    }

    /**
     * Meeting rooms use the calendar date of their start timestamp; other space types use
     * fromDate. Returns null until a detail is loaded.
     */
    fun setMinDate(): LocalDate? {
        reservationDetail.value?.let {
            return if (it.space.type == SpaceType.MeetingRoom) it.start?.toLocalDate() else it.fromDate
        }
        return null
    }

    fun setMaxDate(): LocalDate? {
        reservationDetail.value?.let {
            return if (it.space.type == SpaceType.MeetingRoom) it.end?.toLocalDate() else it.toDate
        }
        return null
    }

    /**
     * For a meeting room with both bounds, a time before the reservation start, or at or after
     * it.end.lessHour(), resets start to the reservation's exact start time and leaves end alone.
     * For example, with a reservation starting at 10:00, picking 9:30 gives start 10:00.
     */
    fun updateStart(time: LocalTime) {
        reservationDetail.value?.let {
            if (it.space.type == SpaceType.MeetingRoom && it.start != null && it.end != null) {
                if (time < it.start!!.toLocalTime() || time >= it.end!!.lessHour().toLocalTime()) {
                    start.value = it.start!!.toLocalTime()
                }
                else {
                    verifyEndHour(time)
                }
            }
            else {
                verifyEndHour(time)
            }
        } ?: run {
            verifyEndHour(time)
        }
    }

    /**
     * Truncates to the hour, then pushes end to at least one hour past start, capped at 23:00.
     * Example: 14:45 gives start 14:00, and an end of 14:30 becomes max(14:30, 15:00) = 15:00.
     * From 23:10, start and the minimum end are both 23:00. A null end stays null.
     */
    private fun verifyEndHour(time: LocalTime) {
        val st = LocalTime.of(time.hour, 0)
        start.value = st
        end.value?.let { end.value = max(it, LocalTime.of(min(st.hour.plus(1), 23), 0)) }
    }

    /**
     * For a meeting room, a time at or before the reservation start, or after its end, resets end
     * to the reservation's end time.
     */
    fun updateEnd(time: LocalTime) {
        reservationDetail.value?.let {
            if (it.space.type == SpaceType.MeetingRoom && it.start != null && it.end != null) {
                if (time <= it.start!!.toLocalTime() || time > it.end!!.toLocalTime()) {
                    end.value = it.end!!.toLocalTime()
                }
                else {
                    verifyStartHour(time)
                }
            }
            else {
                verifyStartHour(time)
            }
        } ?: run {
            verifyStartHour(time)
        }
    }

    /**
     * Only end changes here. It is truncated to the hour and kept at least one hour after start,
     * capped at 23:00. Example: with start 10:00, picking 10:30 gives max(10:00, 11:00) = 11:00.
     * With no start yet, the truncated hour is used as is.
     */
    private fun verifyStartHour(time: LocalTime) {
        val e = LocalTime.of(time.hour, 0)

        end.value = if (start.value == null) e
        else max(e, LocalTime.of(min(start.value!!.hour.plus(1), 23), 0))
    }

    /**
     * On failure the previous reservationDetail is kept and only an alert is shown.
     */
    suspend fun requestReservation(reservationId: Int) {
        withContext(Dispatchers.IO) {
            try {
                reservationDetail.value = repository.reservations.reservationDetail(reservationId)
            }
            catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    /**
     * The state flag is written from the IO dispatcher. On failure it keeps its old value and an
     * alert is shown.
     */
    suspend fun requestCancel(context: Context, invitation: Invitation) {
        withContext(Dispatchers.IO) {
            try {
                repository.access.cancelInvitation(invitation.id)
                isCancelSuccess.value = true
                alerts.displayMessage(context.resources.getString(R.string.cancel_invitation_successfully), null)
            }
            catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    /**
     * The edit is sent first, then request reloads by the id the server returns. request therefore
     * sets the final state, and the success flag and message come from it.
     */
    suspend fun requestUpdate(
        context: Context,
        invitation: Invitation,
        update: UpdateInvitation,
    ) {
        withContext(Dispatchers.IO) {
            request.value = APILoading()
            try {
                val created = repository.access.updateInvitation(invitation.id, update)
                request(context, created.id)
            }
            catch (e: Exception) {
                request.value = APIError(e)
                alerts.displayError(e)
            }
        }
    }

    /**
     * The fresh copy replaces invitation, so a later setData shows the server's values. A failed
     * load leaves invitation unchanged and sets request to APIError.
     */
    suspend fun request(context: Context, invitationId: Int) {
        withContext(Dispatchers.IO) {
            request.value = APILoading()
            try {
                val response = repository.access.invitation(invitationId)
                request.value = APISuccess(response)
                this@InvitationsViewModel.invitation.value = response
                isUpdatedSuccess.value = true
                alerts.displayMessage(context.resources.getString(R.string.update_invitation_successfully), null)
            }
            catch (e: Exception) {
                request.value = APIError(e)
                alerts.displayError(e)
            }
        }
    }

}
