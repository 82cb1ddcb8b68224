/*
 * Loads the company data behind a collaborators screen and exposes it through state flows. Each
 * load, at construction or on refresh, runs requestCompany: if the user owns a company, that
 * company's collaborations fill collaborators; otherwise the first collaborating company is
 * fetched, and visible collaborations filtered by its id fill the list. isLoading goes true at the
 * start of a load, and whichever step ends the chain clears it, including on errors, which are
 * shown through alerts.
 */
package mx.telsalix.terminal1.domain.profile.collaborators

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.CompanyCollaborating
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter
import javax.inject.Inject

class CollaboratorsViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    private val repository: Repository
): ViewModel() {

    /**
     * Null until a load finds an owned company, and also null when the user has none.
     */
    val company = MutableStateFlow<Company?>(null)
    /**
     * Set only on the fallback path, when no owned company exists.
     */
    val collaborating = MutableStateFlow<CompanyCollaborating?>(null)
    val collaborators = MutableStateFlow<List<CompanyCollaborator>>(emptyList())
    val isLoading = MutableStateFlow(false)

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = _isRefreshing.asStateFlow()

    /**
     * Starts loading as soon as the view model is created.
     */
    init {
        company()
    }

    fun shareAnalytics() = firebaseAnalytics

    /**
     * The suspend chain finishes before the second emit, so isRefreshing stays true through every
     * nested request.
     */
    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.emit(true)
            requestCompany()
            _isRefreshing.emit(false)
        }
    }

    fun company() {
        viewModelScope.launch {
            requestCompany()
        }
    }

    // Loads the user's own company; without one, falls back to the company they collaborate with.
    private suspend fun requestCompany() {
        withContext(Dispatchers.IO) {
            isLoading.value = true
            try {
                // firstOrNull yields null for an empty result, and that null selects the
                // collaborating fallback below.
                company.value = repository.companies.companies().result.firstOrNull()
                company.value?.let {
                    requestCollaborators(it)
                } ?: run {
                    requestCollaborating()
                }
            } catch (e: Exception) {
                isLoading.value = false
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestCollaborating() {
        withContext(Dispatchers.IO) {
            try {
                collaborating.value = repository.companies.companyCollaborations().result.firstOrNull()
                // With no collaboration, nothing is left to load, so only isLoading is cleared.
                collaborating.value?.let {
                    requestCollaboratingCollaborators(it.company.id)
                } ?: run {
                    isLoading.value = false
                }
            } catch (e: Exception) {
                isLoading.value = false
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestCollaborators(company: Company) {
        withContext(Dispatchers.IO) {
            try {
                val paginated = repository.companies.collaborations(company.id)
                // isLoading is cleared just before the list is set, so observers may briefly see
                // the previous list while not loading.
                isLoading.value = false
                collaborators.value = paginated.result
            } catch (e: Exception) {
                isLoading.value = false
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestCollaboratingCollaborators(companyId: Int) {
        withContext(Dispatchers.IO) {
            // A company id of 7 gives Filter("company", Equal(7)), so only collaborations for that
            // company are requested.
            val filter = Filter("company", Equal(companyId))
            try {
                val paginated = repository.companies.visibleCollaborations(filter)
                isLoading.value = false
                collaborators.value = paginated.result
            } catch (e: Exception) {
                isLoading.value = false
                alerts.displayError(e)
            }
        }
    }
}
