/*
 * Loads the user's available subscriptions and day passes from the repository into state flows
 * that a screen can observe. On construction, a coroutine fetches memberships and then day passes,
 * one after the other, and refresh repeats the same sequence. Authentication errors are only
 * logged, while other exceptions go to the alerts display. In both cases the previous list value
 * stays in place.
 */
package mx.telsalix.terminal1.domain.profile.myMemberships

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1_connection.model.AvailableSubscription
import mx.telsalix.terminal1_connection.model.ThinDayPass

class MyMembershipsViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository
): ViewModel() {

    val memberships: MutableStateFlow<List<AvailableSubscription>> = MutableStateFlow(listOf())
    val dayPasses: MutableStateFlow<List<ThinDayPass>> = MutableStateFlow(listOf())
    /**
     * Only requestMemberships sets this flag, so it can become false while day passes are still
     * loading.
     */
    val isLoading = MutableStateFlow(false)

    init {
        // Memberships are loaded first, day passes afterwards
        viewModelScope.launch(Dispatchers.IO) {
            requestMemberships()
            requestDayPasses()
        }
    }

    fun shareAnalytics() = firebaseAnalytics

    /**
     * Each call launches a new coroutine and does not cancel earlier ones, so overlapping
     * refreshes can finish in any order, and the last assignment wins.
     */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {

            requestMemberships()
            requestDayPasses()
        }
    }

    private suspend fun requestMemberships() = withContext(Dispatchers.IO) {
        isLoading.value = true

        try {
            // If the call throws, this assignment never runs and the old list stays.
            memberships.value = repository.subscriptions.availableSubscriptions().result
            isLoading.value = false
        } catch (e: AuthenticationError) {
            Log.d("Error", "AuthenticationError in Profile")
            isLoading.value = false
        } catch (e: Exception) {
            isLoading.value = false
            alerts.displayError(e)
        }
    }

    /**
     * Unlike requestMemberships, this leaves isLoading untouched.
     */
    private suspend fun requestDayPasses() = withContext(Dispatchers.IO) {
        try {
            dayPasses.value = repository.dayPass.dayPasses().result
        } catch (e: AuthenticationError) {
            Log.d("Error", "AuthenticationError in Profile")
        } catch (e: Exception) {
            alerts.displayError(e)
        }
    }
}
