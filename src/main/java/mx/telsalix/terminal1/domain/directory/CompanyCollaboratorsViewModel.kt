/*
 * Holds the search text and selected company for the collaborator list and exposes a paged flow of
 * collaborators built from them. Whenever the pager creates a source, it reads the current company
 * and search, and load errors are shown through the alerts.
 */
package mx.telsalix.terminal1.domain.directory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.PublicCompany
import mx.telsalix.terminal1_connection.repository.Search

class CompanyCollaboratorsViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository
): ViewModel() {
    val search = MutableStateFlow("")
    val company = MutableStateFlow<PublicCompany?>(null)
    /**
     * Because initialLoadSize equals pageSize, the first load is 30 items instead of the library
     * default of three pages. cachedIn keeps loaded pages while viewModelScope lives.
     */
    val collaborators: Flow<PagingData<CompanyCollaborator>> = Pager(PagingConfig(pageSize = 30, initialLoadSize = 30)) {
        CompanyCollaboratorSource(repository, company.value, Search(search.value)) { alerts.displayError(it) }
    }.flow.cachedIn(viewModelScope)

    fun setCompany(company: PublicCompany?) {
        // This only stores the value. The pager uses it the next time it builds a source.
        this.company.value = company
    }
}
