/*
 * Holds the state of a space detail screen and turns the chosen space plus its date filters into a
 * reservation request. setSpace stores the space, logs a view event and fetches the space detail,
 * moving detail from loading to either success or error. canMakeReservation, buildReservation and
 * makeReservation all read space and filters, so both must be set before a reservation is
 * attempted. Office spaces are booked by whole days (fromDate, toDate), and every other type by
 * timestamps (start, end). API failures are shown through alerts instead of being thrown to the
 * caller.
 */
package mx.telsalix.terminal1.domain.home.spaces

import android.util.Log
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIError
import mx.telsalix.terminal1.util.APIInitial
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.CreateReservation
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.Space
import mx.telsalix.terminal1_connection.model.SpaceDetail
import mx.telsalix.terminal1_connection.model.SpaceType

class SpaceDetailViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    private val repository: Repository,
) : ViewModel() {
    val space = MutableStateFlow<Space?>(null)
    val detail = MutableStateFlow<APIResult<SpaceDetail>>(APIInitial())
    val coupon = MutableStateFlow<Coupon?>(null)
    val isFastReservation = MutableStateFlow(BooleanArgument(false))
    val filters = MutableStateFlow(SpaceFilters())
    val isMakingReservation = MutableStateFlow(false)

    fun shareAnalytics(): AnalyticsManager {
        return firebaseAnalytics
    }

    /**
     * Runs on the IO dispatcher; a null space still clears the space value but returns early, so
     * detail keeps its previous result and no analytics event is sent.
     */
    suspend fun setSpace(newSpace: Space?) {
        withContext(Dispatchers.IO) {
            space.value = newSpace

            val newSpaceLet = newSpace ?: return@withContext

            firebaseAnalytics.viewItem(newSpaceLet)

            try {
                // Loading is published before the fetch so observers can show progress; any
                // exception replaces it with APIError and raises an alert.
                detail.value = APILoading()
                val newDetail = repository.spaces.space(newSpaceLet.id)

                detail.value = APISuccess(newDetail)
            } catch (e: Exception) {
                detail.value = APIError(e)
                alerts.displayError(e)
            }
        }
    }

    /**
     * The elvis returns inside the constructor arguments exit the whole function, so this yields
     * null when no space is set or when the date pair its type needs is incomplete. groupSize is
     * the space's full capacity, not filters.capacity.
     */
    private fun buildReservation(): CreateReservation? {
        val space = space.value ?: return null

        return if (space.type == SpaceType.Office) {
            CreateReservation(
                space = space.id,
                fromDate = filters.value.fromDate ?: return null,
                toDate = filters.value.toDate ?: return null,
                groupSize = space.capacity
            )
        } else {
            CreateReservation(
                space = space.id,
                start = filters.value.start ?: return null,
                end = filters.value.end ?: return null,
                groupSize = space.capacity
            )
        }
    }

    /**
     * Requires isFastReservation to be true and then checks the same fields buildReservation
     * needs; for example, an office with only fromDate set returns false.
     */
    fun canMakeReservation(): Boolean {
        if (!isFastReservation.value.value) {
            return false
        }

        val space = space.value ?: return false

        return if (space.type == SpaceType.Office) {
            filters.value.fromDate != null && filters.value.toDate != null
        } else {
            filters.value.start != null && filters.value.end != null
        }
    }

    /**
     * Returns null both when no request can be built and when the call fails. The finally block
     * resets isMakingReservation on success and on failure.
     */
    suspend fun makeReservation(): Reservation? {
        return withContext(Dispatchers.IO) {
            val reservation = buildReservation() ?: return@withContext null

            try {
                isMakingReservation.value = true

                repository.reservations.createReservation(reservation)
            } catch (error: Exception) {
                Log.e("API", error.toString())
                alerts.displayError(error)

                null
            } finally {
                isMakingReservation.value = false
            }
        }
    }
}
