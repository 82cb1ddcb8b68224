/*
 * Backs the home screen with three paged lists and a coupon list. Each pager builds a fresh source
 * on invalidation, sends load errors to the alert display, and caches loaded pages in the view
 * model scope so collectors share them. Coupons are fetched once at creation and published through
 * a state flow.
 */
package mx.telsalix.terminal1.domain.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.Coupon

class HomeViewModel @Inject constructor(
    private val alerts: AlertsData,
    val analytics: AnalyticsManager,
    private val repository: Repository
) : ViewModel() {

    /**
     * This is passed as the error callback to all three paging sources, so their failures surface
     * as alerts.
     */
    fun handleException(exception: Exception) = alerts.displayError(exception)
    /**
     * Starts as an empty list and stays empty if the coupon request fails.
     */
    val coupons = MutableStateFlow(listOf<Coupon>())

    /**
     * Pages hold 30 items, and the first load asks for one page too, so page 1 is requested with
     * size 30 and page 2 starts at item 31.
     */
    val featured = Pager(PagingConfig(30, initialLoadSize = 30)) {
        FeaturedSource(repository, ::handleException)
    }.flow.cachedIn(viewModelScope)

    val buildings = Pager(PagingConfig(30, initialLoadSize = 30)) {
        BuildingsSource(repository, ::handleException)
    }.flow.cachedIn(viewModelScope)

    val sections = Pager(PagingConfig(30, initialLoadSize = 30)) {
        SectionsSource(repository, ::handleException)
    }.flow.cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            requestCoupons()
        }
    }

    /**
     * Runs the network call on the IO dispatcher. Any exception is shown as an alert instead of
     * failing the launched coroutine.
     */
    private suspend fun requestCoupons() = withContext(Dispatchers.IO) {
        try {
            coupons.value = repository.coupons.coupons().result
        } catch (e: Exception) {
            alerts.displayError(e)
        }
    }
}
