/*
 * Supplies a screen with a paged stream of upcoming reservations in pages of thirty, driven by the
 * current collaborator and the search text. It starts with an empty pager; a coroutine started in
 * init then replaces the reservations flow on every collaborator emission, and each new pager is
 * cached in the view model's scope.
 */
package mx.telsalix.terminal1.domain.reservations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.EmptyPagingSource
import mx.telsalix.terminal1_connection.model.ThinReservation

class UpcomingReservationsViewModel @Inject constructor(
    private val alerts: AlertsData,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository,
) : ViewModel() {

    /**
     * Read only when the pager factory creates a new source, so a changed search applies on the
     * next refresh or collaborator emission.
     */
    val search = MutableStateFlow("")
    /**
     * Empty placeholder so the property holds a valid flow before the collaborator flow first
     * emits.
     */
    var reservations: Flow<PagingData<ThinReservation>> = Pager<Int, ThinReservation>(
        PagingConfig(pageSize = 30)
    ) {
        EmptyPagingSource()
    }.flow.cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            // Rebuild the pager each time the collaborator changes; no collaborator means no results.
            collaboratorManager.collaboratorFlow.collect { collaborator ->
                reservations = Pager<Int, ThinReservation>(
                    PagingConfig(pageSize = 30, initialLoadSize = 30)
                ) {
                    if (collaborator != null) {
                        ReservationsSource(repository, search.value) {
                            alerts.displayError(it)
                        }
                    } else {
                        EmptyPagingSource()
                    }
                }.flow.cachedIn(viewModelScope)
            }
        }
    }

}
