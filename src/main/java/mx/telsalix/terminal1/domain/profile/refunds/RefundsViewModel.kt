/*
 * Loads the refund list from the repository into a state flow the UI can observe, once on
 * construction and again on each refresh call. Each load sets the flow to loading, then to success
 * with the response's result list, or to error while also showing an alert.
 */
package mx.telsalix.terminal1.domain.profile.refunds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.Refund

class RefundsViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    private val repository: Repository
) : ViewModel() {
    /**
     * Hands out the injected analytics manager so callers can log events through the same
     * instance.
     */
    fun shareAnalytics(): AnalyticsManager = firebaseAnalytics

    /**
     * Holds APIInitial until the first load replaces it with APILoading.
     */
    val refunds: MutableStateFlow<APIResult<List<Refund>>> =
        MutableStateFlow<APIResult<List<Refund>>>(value = APIInitial())

    init {
        viewModelScope.launch(Dispatchers.IO) {
            requestRefunds()
        }
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            requestRefunds()
        }
    }

    /**
     * Switches to the IO dispatcher whatever the caller's context; overlapping loads are not
     * coordinated, so whichever finishes last sets the final value.
     */
    private suspend fun requestRefunds() = withContext(Dispatchers.IO) {
        refunds.value = APILoading()
        try {
            val paginatedResponse: Paginated<Refund> =
                repository.payments.refunds()
            refunds.value = APISuccess(data = paginatedResponse.result)
        } catch (exception: Exception) {
            refunds.value = APIError(exception)
            alerts.displayError(exception)
        }
    }
}
