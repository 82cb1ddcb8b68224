/*
 * Holds the editable day and time of one reservation and sends the change through the repository.
 * A caller sets reservation, then calls setData to seed the flows. The update functions adjust
 * fromDate/toDate for office spaces or date with start/end for other spaces, and editReservation
 * sends the pair matching the space type.
 */
package mx.telsalix.terminal1.domain.reservations

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.convertToOffset
import mx.telsalix.terminal1.util.max
import mx.telsalix.terminal1.util.min
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.UpdateReservation

class EditReservationViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository
): ViewModel() {
    /**
     * Must be set before setData or editReservation, which both do nothing while it is null.
     */
    val reservation = MutableStateFlow<ReservationDetail?>(null)
    private val _date = MutableStateFlow<LocalDate?>(null)
    val date = _date.asStateFlow()
    private val _fromDate = MutableStateFlow<LocalDate?>(null)
    val fromDate = _fromDate.asStateFlow()
    private val _toDate = MutableStateFlow<LocalDate?>(null)
    val toDate = _toDate.asStateFlow()
    private val _start = MutableStateFlow<LocalTime?>(null)
    val start = _start.asStateFlow()
    private val _end = MutableStateFlow<LocalTime?>(null)
    val end = _end.asStateFlow()
    val isLoading = MutableStateFlow(false)

    /**
     * Becomes true only after the repository update returns without throwing, and nothing here
     * resets it.
     */
    val isUpdatedSuccess = MutableStateFlow(false)

    fun setData() {
        val detail = reservation.value
        if (detail != null) {
            // Office reservations are edited as a day range, so start and end stay untouched,
            // while other spaces use one day plus start and end hours.
            if (detail.space.type == SpaceType.Office) {
                _date.value = detail.fromDate
                _fromDate.value = detail.fromDate
                _toDate.value = detail.toDate
            } else {
                _date.value = detail.start?.toLocalDate()
                _start.value = detail.start?.toLocalTime()
                _end.value = detail.end?.toLocalTime()
            }
        }
    }

    fun updateDate(date: LocalDate) {
        // Dates before today are replaced by today, and the current start and end are kept.
        val date = max(date, LocalDate.now())
        _date.value = date
    }

    fun updateStart(time: LocalTime) {
        // Minutes and seconds are dropped, so 9:45 becomes 9:00.
        val newStart = LocalTime.of(time.hour, 0, 0)
        _start.value = newStart

        // Keep the end at least one hour after the new start
        if (end.value != null) {
            // The floor is capped at hour 23 because LocalTime.of rejects hour 24. For example,
            // start 14:00 with end 12:00 moves the end to 15:00, while start 23:00 gives a floor
            // of 23:00, so the end may equal the start.
            _end.value = max(end.value!!, LocalTime.of(min(newStart.hour+1, 23), 0, 0))
        }
    }

    fun updateEnd(time: LocalTime) {
        val newEnd = LocalTime.of(time.hour, 0, 0)
        var endLow = newEnd

        if (start.value != null) {
            // With start 10:00, picking 8:30 gives 8:00, which is raised to 11:00.
            val startHigh = LocalTime.of(min(start.value!!.hour+1, 23), 0, 0)
            endLow = max(startHigh, newEnd)
        }

        _end.value = endLow
    }

    fun updateFromDate(date: LocalDate) {
        val newFrom = max(date, LocalDate.now())
        _fromDate.value = newFrom

        // Keep the to-date no earlier than the new from-date
        if (toDate.value != null) {
            _toDate.value = max(toDate.value!!, newFrom)
        }
    }

    fun updateToDate(date: LocalDate) {
        // If fromDate is unset, the picked date is used as it is, and unlike updateFromDate there
        // is no check against today.
        _toDate.value = max(date, fromDate.value ?: date)
    }

    fun editReservation(context: Context) {
        val detail = reservation.value
        if (detail != null) {
            isLoading.value = true
            // Fields not set below stay null, so only the pair matching the space type is filled.
            val updateReservation = UpdateReservation(null, null, null, null, null, null)
            if (detail.space.type == SpaceType.Office) {
                updateReservation.fromDate = fromDate.value
                updateReservation.toDate = toDate.value
            } else {
                // Joins the one chosen day with each hour in the building's timezone.
                updateReservation.start = convertToOffset(date.value, start.value, detail.space.floor.building.timezone)
                updateReservation.end = convertToOffset(date.value, end.value, detail.space.floor.building.timezone)
            }

            viewModelScope.launch {
                requestEdit(context, detail, updateReservation)
            }
        }
    }

    private suspend fun requestEdit(context: Context, reservation: ReservationDetail, updateReservation: UpdateReservation) {
        // The update request runs on the IO dispatcher, and StateFlow values may be assigned from
        // this thread.
        withContext(Dispatchers.IO) {
            try {
                repository.reservations.update(reservation.id, updateReservation)
                isLoading.value = false
                alerts.displayMessage(context.resources.getString(R.string.edit_reservation_successfully), null)
                isUpdatedSuccess.value = true
            } catch (ex: Exception) {
                isLoading.value = false
                alerts.displayError(ex)
            }
        }
    }
}
