/*
 * Holds the state of the spaces screen: selected type and building, the filter set, search text
 * and coupons. It exposes a paged flow of spaces built from that state. The pager's source factory
 * reads the state values only when it creates a source, so a change affects only sources created
 * afterwards. applyFilters swaps in a new pager, so collectors must re-read spaces after calling
 * it. Coupons are fetched once, at construction.
 */
package mx.telsalix.terminal1.domain.home.spaces

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Space
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter
import mx.telsalix.terminal1_connection.repository.GreaterThanEqual
import mx.telsalix.terminal1_connection.repository.In
import mx.telsalix.terminal1_connection.repository.ManyFilter
import mx.telsalix.terminal1_connection.repository.OrderField
import mx.telsalix.terminal1_connection.repository.Ordering
import mx.telsalix.terminal1_connection.repository.Search

class SpacesViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    private val repository: Repository
) : ViewModel() {
    /**
     * When set, this replaces the type list in spaceFilters as the type filter.
     */
    val spaceType = MutableStateFlow<SpaceType?>(null)
    /**
     * When set, this replaces spaceFilters' building list, so only one floor__building filter is
     * ever added.
     */
    val building = MutableStateFlow<Building?>(null)
    val spaceFilters = MutableStateFlow(SpaceFilters())
    val search = MutableStateFlow("")
    val isFastReservation = MutableStateFlow(BooleanArgument(false))

    val coupons =
        MutableStateFlow(listOf<Coupon>())

    /**
     * This is a var because applyFilters assigns a new pager's flow. cachedIn keeps loaded pages
     * for collectors while viewModelScope lives.
     */
    var spaces: Flow<PagingData<Space>>

    init {
        viewModelScope.launch {
            requestCoupons()
        }

        spaces = getPager()
    }

    /**
     * pageSize equals initialLoadSize, so SpacesSource's page numbers always cover the same rows.
     */
    private fun getPager() =
        Pager(
            config =
            PagingConfig(
                pageSize = 30,
                initialLoadSize = 30
            ),
            pagingSourceFactory = {
                val lookups = mutableListOf<Any>()

                building.value?.let {
                    // The let returns add's true result, so the elvis fallback to the building
                    // list runs only when building is null. An empty list adds no building filter.
                    lookups.add(
                        Filter(
                            "floor__building",
                            *arrayOf(Equal(it.id))
                        )
                    )
                } ?: spaceFilters.value.buildings.takeIf { it.isNotEmpty() }?.let { buildings ->
                    lookups.add(
                        Filter(
                            "floor__building",
                            *arrayOf(In(buildings.map { it.id }.toSet()))
                        )
                    )
                }

                spaceFilters.value.amenities.takeIf { it.isNotEmpty() }?.let { amenities ->
                    lookups.add(ManyFilter("amenities", amenities.map { it.id }.toSet()))
                }

                spaceType.value?.let { type ->
                    lookups.add(Filter("type", *arrayOf(Equal(type))))
                } ?: spaceFilters.value.type.takeIf { it.isNotEmpty() }?.let { types ->
                    lookups.add(Filter("type", *arrayOf(In(types.toSet()))))
                }

                spaceFilters.value.capacity?.let {
                    // This is a lower bound: a capacity of 4 keeps spaces with capacity 4 or more.
                    lookups.add(Filter("capacity", *arrayOf(GreaterThanEqual(it))))
                }

                spaceFilters.value.fromDate?.let {
                    // The date and time bounds are each added only when non-null, as Equal lookups
                    // on their own fields. The search text and capacity ordering are always
                    // appended after all lookups.
                    lookups.add(Filter("dates_after", *arrayOf(Equal(it))))
                }

                spaceFilters.value.toDate?.let {
                    lookups.add(Filter("dates_before", *arrayOf(Equal(it))))
                }

                spaceFilters.value.start?.let {
                    lookups.add(Filter("times_after", *arrayOf(Equal(it))))
                }

                spaceFilters.value.end?.let {
                    lookups.add(Filter("times_before", *arrayOf(Equal(it))))
                }

                SpacesSource(
                    repository,
                    arrayOf(
                        *lookups.toTypedArray(),
                        Search(search.value),
                        Ordering(OrderField("capacity", false))
                    )
                ) { alerts.displayError(it) }
            }
        ).flow.cachedIn(viewModelScope)

    /**
     * Returns the manager itself, so callers log their own events.
     */
    fun shareAnalytics() = firebaseAnalytics

    /**
     * This only updates the state. The current pager keeps its source until a new one is created.
     */
    fun setType(newType: SpaceType) {
        spaceType.value = newType
    }

    fun applyFilters(filters: SpaceFilters) {
        // The filters are stored before the pager is rebuilt, because the new factory reads
        // spaceFilters.value when it makes its first source.
        spaceFilters.value = filters
        spaces = getPager()
    }

    /**
     * Runs on the IO dispatcher. On failure, coupons stays as it was (empty at start) and an error
     * alert is shown.
     */
    private suspend fun requestCoupons() =
        withContext(Dispatchers.IO) {
            try {
                val response = repository.coupons.coupons()

                coupons.value = response.result
            } catch (exception: Exception) {
                alerts.displayError(exception)
            }
        }
}
