/*
 * Exposes three paged lists, for alliances, companies and collaborators. Each list has its own
 * Pager, and its source factory reads the matching search flow's current value each time Paging
 * builds a new source. Changing a search flow does not reload anything by itself. The new text is
 * only used once Paging creates a fresh source, such as on refresh or invalidation. All three
 * sources report unexpected load errors through handleException, which passes them to alerts.
 */
package mx.telsalix.terminal1.domain.directory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.DirectoryCollaborator
import mx.telsalix.terminal1_connection.model.PublicAllianceCompany
import mx.telsalix.terminal1_connection.model.PublicCompany
import mx.telsalix.terminal1_connection.repository.Search

class DirectoryViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository
) : ViewModel() {

    /**
     * The source factories below only read the current value of these search texts, so set a text
     * before triggering a refresh of its list.
     */
    val searchAlliances = MutableStateFlow("")
    val searchCompanies = MutableStateFlow("")
    val peopleSearch = MutableStateFlow("")

    /**
     * Pages of 30; the first load fetches one page too, not Paging's default of three. cachedIn
     * keeps loaded pages while the ViewModel lives.
     */
    val alliances: Flow<PagingData<PublicAllianceCompany>> = Pager(PagingConfig(30, initialLoadSize = 30), pagingSourceFactory = {
        AlliancesSource(repository, Search(searchAlliances.value), ::handleException)
    }).flow.cachedIn(viewModelScope)

    /**
     * Uses the same 30-item page setup and caching as alliances, but searches with
     * searchCompanies.
     */
    val companies: Flow<PagingData<PublicCompany>> = Pager(PagingConfig(30, initialLoadSize = 30), pagingSourceFactory = {
        CompaniesSource(repository, Search(searchCompanies.value), ::handleException)
    }).flow.cachedIn(viewModelScope)

    val collaborators: Flow<PagingData<DirectoryCollaborator>> = Pager(PagingConfig(30, initialLoadSize = 30), pagingSourceFactory = {
        DirectoryCollaboratorSource(repository, Search(peopleSearch.value), ::handleException)
    }).flow.cachedIn(viewModelScope)

    /**
     * Each source gets this as a method reference, so load errors from all three lists go to the
     * same alert display.
     */
    private fun handleException(exception: Exception) {
        alerts.displayError(exception)
    }
}
