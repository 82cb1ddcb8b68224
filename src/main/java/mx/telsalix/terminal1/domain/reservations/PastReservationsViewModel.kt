/*
 * Exposes a paged list of past reservations that is rebuilt whenever the current collaborator
 * changes. A state flow holds the active pager's flow. The init coroutine replaces that flow on
 * each collaborator emission, and reservations follows whichever pager is current, caching pages
 * in the view model's scope. Before the first emission, or while the collaborator is null, the
 * list is empty.
 */
package mx.telsalix.terminal1.domain.reservations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.EmptyPagingSource
import mx.telsalix.terminal1_connection.model.ThinReservation

@HiltViewModel
class PastReservationsViewModel
    @Inject
    constructor(
        private val alerts: AlertsData,
        val collaboratorManager: CollaboratorManager,
        private val repository: Repository,
    ) : ViewModel() {
        val search = MutableStateFlow("")
        // Starting value, so reservations has a source to collect before any collaborator arrives;
        // it yields no items.
        private val pagers =
            MutableStateFlow<Flow<PagingData<ThinReservation>>>(
                Pager(
                    config =
                        PagingConfig(
                            pageSize = 30,
                        ),
                    pagingSourceFactory = { EmptyPagingSource<ThinReservation>() },
                ).flow,
            )

        // flatMapLatest drops the previous pager's flow as soon as a new one is published, so
        // pages for the old collaborator stop arriving.
        @OptIn(ExperimentalCoroutinesApi::class)
        var reservations: Flow<PagingData<ThinReservation>> =
            pagers.flatMapLatest { it }.cachedIn(viewModelScope)

        init {
            viewModelScope.launch {
                // Each collaborator emission publishes a new pager; collectors of reservations
                // switch to it.
                collaboratorManager.collaboratorFlow.collect { collaborator ->
                    pagers.value =
                        Pager(
                            config =
                                PagingConfig(
                                    pageSize = 30,
                                    initialLoadSize = 30,
                                ),
                            pagingSourceFactory = {
                                if (collaborator != null) {
                                    // The factory runs each time the pager needs a new source,
                                    // such as after invalidation, so search is read at that moment
                                    // rather than when the pager is built; load errors are passed
                                    // to alerts by their code.
                                    ReservationsSource(
                                        repository,
                                        search.value,
                                        false,
                                        { code -> alerts.displayError(code) },
                                    )
                                } else {
                                    EmptyPagingSource()
                                }
                            },
                        ).flow
                }
            }
        }
    }
