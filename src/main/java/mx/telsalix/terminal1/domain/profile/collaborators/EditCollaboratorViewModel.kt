/*
 * Holds the editing state for one company collaborator and sends its edits or its removal to the
 * repository. The caller assigns collaborator, then setData copies its occupation and visibility
 * into the editable flows. updateCollaborator sends those flows. Both requests run on the IO
 * dispatcher inside viewModelScope and report the result through isSuccess and the alerts.
 */
package mx.telsalix.terminal1.domain.profile.collaborators

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.UpdateCompanyCollaborator

class EditCollaboratorViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository
) : ViewModel() {
    /**
     * This stays null until the caller assigns it, and setData and updateCollaborator do nothing
     * while it is null. A successful update replaces it with the copy the server returns.
     */
    var collaborator = MutableStateFlow<CompanyCollaborator?>(null)
    private val isLoading = MutableStateFlow(false)
    private val isSuccess = MutableStateFlow(false)

    /**
     * Returns the mutable flow itself, so callers can also write to it.
     */
    fun isLoading() = isLoading

    fun isSuccess() = isSuccess

    val occupation = MutableStateFlow("")
    private val isPublic = MutableStateFlow(false)

    fun isPublic() = isPublic

    //Set data
    fun setData() {
        collaborator.value?.let {
            // A missing occupation becomes an empty string, so the editable text never holds null.
            occupation.value = it.occupation ?: ""
            isPublic.value = it.isPublic
        }
    }

    //Delete
    fun deleteCollaborator(collaborator: CompanyCollaborator?) {
        // Uses the argument rather than the collaborator flow, and a null argument starts no
        // request.
        collaborator?.let { collaboratorData ->
            viewModelScope.launch {
                requestDeleteCollaborator(collaboratorData)
            }
        }
    }

    //Update
    fun updateCollaborator() {
        collaborator.value?.let { profileUpdate ->
            viewModelScope.launch {
                requestUpdateCollaborator(
                    collaboratorUpdate = profileUpdate,
                    occupation = occupation.value,
                    isPublic = isPublic.value
                )
            }
        }
    }

    /**
     * Unlike the update, this does not touch isLoading. On success it sets isSuccess before
     * showing the message. On failure it only shows the error and leaves isSuccess as it was.
     */
    private suspend fun requestDeleteCollaborator(collaboratorUpdate: CompanyCollaborator) {
        withContext(Dispatchers.IO) {
            try {
                repository.companies.deleteCollaboration(
                    pk = collaboratorUpdate.id
                )
                isSuccess.value = true
                alerts.displayMessage(
                    title = "Se ha eliminado al colaborador de tu empresa",
                    subtitle = null
                )
            } catch (error: Exception) {
                alerts.displayError(error)
            }
        }
    }

    private suspend fun requestUpdateCollaborator(
        collaboratorUpdate: CompanyCollaborator,
        occupation: String?,
        isPublic: Boolean?
    ) {
        withContext(Dispatchers.IO) {
            // isLoading is set back to false in both the success branch and the catch branch.
            isLoading.value = true
            try {
                // Only occupation and visibility are sent, and the id selects which collaboration
                // to change.
                val updatedCollaborator = repository.companies.updateCollaboration(
                    pk = collaboratorUpdate.id,
                    companyCollaborator = UpdateCompanyCollaborator(
                        occupation = occupation,
                        isPublic = isPublic
                    )
                )
                isLoading.value = false
                collaborator.value = updatedCollaborator
                isSuccess.value = true
                alerts.displayMessage(
                    title = "Se han editado los datos del colaborador de manera exitosa",
                    subtitle = null
                )
            } catch (error: Exception) {
                isLoading.value = false
                alerts.displayError(error)
            }
        }
    }
}
