/*
 * Collects a date and an hour range for a reservation, then sends one invitation per manual
 * contact and leaves the screen once any request succeeds. The screen sets the reservation and
 * contacts first, and the date, start and end flows feed canContinue. sendInvitation turns the
 * range into offset times in the building's time zone and creates the invitations concurrently on
 * the IO dispatcher. Each outcome is recorded in requestInvitations, which showAlert then reads.
 */
package mx.telsalix.terminal1.domain.reservations

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIInitial
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.max
import mx.telsalix.terminal1.util.min
import mx.telsalix.terminal1_connection.model.CreateReservationInvitation
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.SupportRequest

class ContactScheduleViewModel @Inject constructor(private val alerts: AlertsData, private val repository: Repository) : ViewModel() {

    val reservation = MutableStateFlow<ReservationDetail?>(null)
    val contacts = MutableStateFlow<ArrayList<ManualContact>>(arrayListOf())

    val date = MutableStateFlow<LocalDate?>(null)
    val start = MutableStateFlow<LocalTime?>(null)
    val end = MutableStateFlow<LocalTime?>(null)

    /**
     * One entry per finished invitation request, true for success and false for failure;
     * concurrent coroutines add to it, so each write happens inside a synchronized block.
     */
    var requestInvitations = arrayListOf<Boolean>()

    val request = MutableStateFlow<APIResult<SupportRequest>>(APIInitial())
    val requestError = MutableStateFlow<Exception?>(null)

    /**
     * True only once date, start and end are all non-null; it starts as false and begins
     * collecting on first access.
     */
    val canContinue: StateFlow<Boolean> = combine(date, start, end) { date, start, end ->
        date != null && start != null && end != null
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    fun setContacts(wrapContacts: WrapContacts) {
        // Copies the wrapped contacts into a new ArrayList so the flow holds its own list
        // instance.
        contacts.value = ArrayList(wrapContacts.contacts)
    }

    fun setReservation(reservation: ReservationDetail) {
        this.reservation.value = reservation
    }

    fun updateDate(date: LocalDate) {
        this.date.value = date
    }

    fun updateStart(time: LocalTime) {
        // Minutes and seconds are dropped, so 9:45 becomes 9:00.
        val hour = time.hour
        this.start.value = LocalTime.of(hour, 0)

        // Keep the end at least one hour after the new start
        this.end.value?.let {
            // The hour is capped at 23, so a start of 23:00 gives a bound of 23:00 rather than
            // hour 24, which LocalTime.of would reject.
            this.end.value = max(it, LocalTime.of(min(hour + 1, 23), 0))
        }
    }

    fun updateEnd(time: LocalTime) {
        var endTime = LocalTime.of(time.hour, 0)

        this.start.value?.let {
            // Uses the same cap as updateStart: a start of 14:00 gives a minimum of 15:00, so an
            // end picked at 13:00 becomes 15:00.
            val minimum = LocalTime.of(min(it.hour + 1, 23), 0)
            endTime = max(minimum, endTime)
        }

        this.end.value = endTime

    }

    fun showAlert(context: Context, navController: NavHostController) {
        // Acts only if at least one request succeeded; if every request fails, each error has
        // already been shown and the entered data stays.
        if (requestInvitations.contains(true)) {
            val message = context.resources.getString(R.string.create_invitation_successfully)
            this@ContactScheduleViewModel.alerts.displayMessage(message, null)

            contacts.value = arrayListOf()
            clearData()

            // Two navigateUp calls pop two levels of the back stack.
            navController.navigateUp()
            navController.navigateUp()
        }
    }

    fun sendInvitation(context: Context, navController: NavHostController) {
        // Returns silently if any input is missing; nothing is sent in that case.
        val reservation = reservation.value ?: return
        val date = date.value ?: return
        val start = start.value ?: return
        val end = end.value ?: return
        // ZoneId.of throws for an invalid zone id, and that happens before any coroutine starts.
        val zoneId = ZoneId.of(reservation.space.floor.building.timezone)
        val rules = zoneId.rules
        // Start and end each take the offset in force in the building's zone at their own
        // local date and time.
        val offset = rules.getOffset(LocalDateTime.of(date, start))
        viewModelScope.launch {
            val startDate = OffsetDateTime.of(LocalDateTime.of(date, start), offset)
            val endDate = OffsetDateTime.of(LocalDateTime.of(date, end), rules.getOffset(LocalDateTime.of(date, end)))
            // Starts one async child per contact; with an empty contact list, no request is sent.
            val jobs = contacts.value.map {
                async {
                    val request = CreateReservationInvitation(
                        null,
                        it.name,
                        null,
                        it.email,
                        null,
                        startDate,
                        endDate
                    )
                    requestCreateInvitation(
                        reservation, request
                    )
                }
            }

            // Waits for every request; requestCreateInvitation catches Exception, so one failure
            // does not cancel the other requests.
            jobs.awaitAll()

            showAlert(context, navController)
        }
    }

    private fun clearData() {
        date.value = null
        start.value = null
        end.value = null
    }

    /**
     * The returned Boolean is the result of ArrayList.add, not the request outcome; the outcome is
     * read from requestInvitations instead.
     */
    private suspend fun requestCreateInvitation(
        reservation: ReservationDetail,
        invitation: CreateReservationInvitation
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            repository.reservations.createInvitation(
                reservation.id,
                invitation
            )
            synchronized(requestInvitations) { requestInvitations.add(true) }
        } catch (ex: Exception) {
            alerts.displayError(ex)
            synchronized(requestInvitations) { requestInvitations.add(false) }
        }
    }
}
