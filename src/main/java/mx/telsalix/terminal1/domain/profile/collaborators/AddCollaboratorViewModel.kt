/*
 * Holds the form state for inviting a collaborator to a company and sends that invitation through
 * the repository. The UI writes the field flows, and canContinue derives from four of them whether
 * the form may be submitted. addCollaborator copies the current company and field values, then
 * launches the request, which sets isLoading and isSuccess and reports its outcome through alerts.
 * company must be set first, or nothing is sent.
 */
package mx.telsalix.terminal1.domain.profile.collaborators

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.isValidEmail
import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.CreateCollaborationInvitation

class AddCollaboratorViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository,
): ViewModel() {

    val company = MutableStateFlow<Company?>(null)
    val name = MutableStateFlow("")
    val lastname = MutableStateFlow("")
    val email = MutableStateFlow("")
    val occupation = MutableStateFlow("")
    val isLoading = MutableStateFlow(false)
    val isSuccess = MutableStateFlow(false)

    /**
     * combine recomputes whenever any of the four fields emits, and the result stays false until
     * the first subscriber starts it. For example, filled fields with an email failing
     * isValidEmail still give false.
     */
    val canContinue = combine(
        name, lastname, email, occupation
    ) { name, lastname, email, occupation ->
        name.isNotEmpty() && lastname.isNotEmpty() && email.isNotEmpty() && email.isValidEmail() && occupation.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    fun addCollaborator() {
        // With no company selected, the call returns quietly without launching or changing any
        // state.
        val company = company.value ?: return
        // The field values are copied here, so edits made after the tap do not change the
        // invitation being sent.
        val invitation = CreateCollaborationInvitation(
            name.value,
            lastname.value,
            email.value,
            occupation.value
        )
        viewModelScope.launch { requestAddCollaborator(company, invitation) }
    }

    private suspend fun requestAddCollaborator(company: Company, invitation: CreateCollaborationInvitation) {
        // For example, "Ana" and "López" give "Ana López".
        val invitedName = "${name.value} ${lastname.value}"
        // The repository call and the state writes all run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            isLoading.value = true
            try {
                repository.companies.sendInvitation(company.id, invitation)
                // isLoading is cleared on both the success path and the failure path.
                isLoading.value = false
                isSuccess.value = true
                alerts.displayMessage("Hemos enviado un correo a $invitedName para que acepte colaborar en tu empresa", null)
            } catch (e: Exception) {
                isLoading.value = false
                alerts.displayError(e)
            }
        }
    }
}
