/*
 * Loads the available reservation contracts and the company list when created, then lets the
 * screen reassign a contract's company and switch a collaborator's permission to reserve. Each
 * public method starts a coroutine that calls a private suspend request, and each request writes
 * its result into a MutableStateFlow that the UI observes. Most failures are logged and shown
 * through alerts. The screen must set currentContract, and optionally currentCompanyId, before
 * calling updateCompany. A successful update replaces the contract and reloads its company's
 * collaborators.
 */
package mx.telsalix.terminal1.domain.profile.myContracts

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIError
import mx.telsalix.terminal1.util.APIInitial
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.getLog
import mx.telsalix.terminal1_connection.model.AvailableReservation
import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.UpdateCompanyCollaborator
import mx.telsalix.terminal1_connection.model.UpdateReservationContract

class MyContractsViewModel @Inject constructor(
    private val alerts: AlertsData,
    val analytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository,
) : ViewModel() {
    /**
     * Moves from APIInitial to APILoading, then to APISuccess or APIError.
     */
    val contracts = MutableStateFlow<APIResult<List<AvailableReservation>>>(APIInitial())
    /**
     * While this is null, showCollaborators does nothing and updateCompany fails through the
     * non-null assertion.
     */
    val currentContract = MutableStateFlow<AvailableReservation?>(null)
    val companies = MutableStateFlow<List<Company>>(emptyList())
    val collaborators = MutableStateFlow<List<CompanyCollaborator>>(emptyList())
    /**
     * Sent as given in UpdateReservationContract, even when null.
     */
    val currentCompanyId = MutableStateFlow<Int?>(null)

    init {
        // Both requests run one after the other in a single coroutine, so companies are requested
        // only after contracts finish.
        viewModelScope.launch(Dispatchers.IO) {
            requestContracts()
            requestCompanies()
        }
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            requestContracts()
        }
    }

    fun updateCompany() {
        viewModelScope.launch(Dispatchers.IO) {
            requestUpdateCompany()
        }
    }

    fun showCollaborators() {
        // Only a contract with a company triggers a collaborator load.
        currentContract.value?.company?.let { company ->
            viewModelScope.launch(Dispatchers.IO) {
                requestCollaborators(company.id)
            }
        }
    }

    fun update(collaborator: CompanyCollaborator, canReserve: Boolean) {
        // This starts on the scope's default dispatcher, and requestUpdateCollaborator moves to IO
        // itself.
        viewModelScope.launch {
            // Only canReserve is set, and the other two fields are sent as null.
            requestUpdateCollaborator(collaborator, UpdateCompanyCollaborator(null, null, canReserve))
        }
    }

    private suspend fun requestContracts() {
        withContext(Dispatchers.IO) {
            contracts.value = APILoading()
            try {
                contracts.value = APISuccess(repository.reservations.availableContracts().result)
            } catch (e: AuthenticationError) {
                Log.d("Error", "AuthenticationError in Profile")
            } catch (e: Exception) {
                Log.e("API", e.getLog())
                contracts.value = APIError(e)
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestCompanies() {
        withContext(Dispatchers.IO) {
            try {
                companies.value = repository.companies.companies().result
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestUpdateCompany() {
        withContext(Dispatchers.IO) {
            try {
                val reservation = repository.reservations.updateCompany(
                    currentContract.value!!.id,
                    UpdateReservationContract(currentCompanyId.value)
                )
                // currentContract must be assigned before showCollaborators runs, because that
                // method reads the contract's company to choose which collaborators to load.
                currentContract.value = reservation
                currentCompanyId.value = reservation.company?.id
                showCollaborators()
                alerts.displayMessage("Se han actualizado los datos de manera exitosa", null)
            } catch (e: Exception) {
                Log.e("API", e.getLog())
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestCollaborators(id: Int) {
        withContext(Dispatchers.IO) {
            try {
                collaborators.value = repository.companies.collaborations(id).result
            } catch (e: Exception) {
                Log.e("API", e.getLog())
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestUpdateCollaborator(
        collaborator: CompanyCollaborator,
        updateCollaborator: UpdateCompanyCollaborator
    ) {
        withContext(Dispatchers.IO) {
            try {
                // The server's returned collaborator replaces the local one, rather than applying
                // the change locally.
                val newCollaborator = repository.companies.updateCollaboration(collaborator.id, updateCollaborator)
                // Copies the list so a new list is published instead of the current one being
                // mutated. Elements are found by equality through indexOf. If the collaborator is
                // not in the list, indexOf gives -1, the assignment throws, and the catch shows an
                // error.
                val newList = ArrayList(collaborators.value)
                newList[newList.indexOf(collaborator)] = newCollaborator
                collaborators.value = newList.toList()
                alerts.displayMessage("Se han editado los datos de manera exitosa", null)
            } catch (e: Exception) {
                Log.e("API", e.getLog())
                alerts.displayError(e)
            }
        }
    }
}
