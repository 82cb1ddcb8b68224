/*
 * Backs a pending-payments list with a paged stream of payments whose status is open or
 * uncollectible. It uses PaymentsSource the same way the paid list does and caches the stream in
 * the view model scope. It also gives callers the injected analytics manager.
 */
package mx.telsalix.terminal1.domain.profile.myPayments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.PaymentStatus
import mx.telsalix.terminal1_connection.model.ThinPayment
import mx.telsalix.terminal1_connection.repository.Filter
import mx.telsalix.terminal1_connection.repository.In

class PendingPaymentsViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    private val repository: Repository,
) : ViewModel() {
    /**
     * In matches either value, so open and uncollectible payments appear together in one list.
     */
    private val filter = Filter(
        field = "status",
        In(setOf(PaymentStatus.Open.value, PaymentStatus.Uncollectible.value))
    )

    /**
     * Pages of 10 with a matching first load; each invalidation creates a new source, and load
     * errors go to the alerts display.
     */
    val payments: Flow<PagingData<ThinPayment>> = Pager(
        PagingConfig(pageSize = 10, initialLoadSize = 10),
        initialKey = null,
        pagingSourceFactory = {
            PaymentsSource(
                repository = repository,
                filters = arrayOf(filter),
                onError = { alerts.displayError(it) }
            )
        }
    ).flow.cachedIn(viewModelScope)

    /**
     * Returns the injected instance itself, so callers log events through the same manager.
     */
    fun shareAnalytics(): AnalyticsManager = firebaseAnalytics
}
