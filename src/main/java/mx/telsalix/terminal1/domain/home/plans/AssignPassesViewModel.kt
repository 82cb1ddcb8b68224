/*
 * Keeps the state of the day-pass invitation screen: the company's visible collaborators, each
 * paired with its invitation if one exists, and the invitations sent to typed-in email addresses.
 * Collaborators load once at construction, and invitations load when a pass is set.
 * updateInvitations joins the two lists by collaborator id, so whichever load finishes last
 * produces the final selectable list. Toggling a collaborator creates or deletes an invitation
 * through the repository on the IO dispatcher, then swaps that one entry in place. Invitation
 * failures go to the alert helper, while a failed collaborator load is posted to the error
 * LiveData.
 */
package mx.telsalix.terminal1.domain.home.plans

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.domain.reservations.ManualContact
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.CreateDayPassInvitation
import mx.telsalix.terminal1_connection.model.DayPass
import mx.telsalix.terminal1_connection.model.DayPassInvitation

class AssignPassesViewModel @Inject constructor(
    private val alerts: AlertsData,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository,
) : ViewModel() {

    /**
     * Assigned only when the server returns a non-empty list, and then without the signed-in
     * collaborator; otherwise it stays empty.
     */
    private val collaborations = MutableStateFlow<List<CompanyCollaborator>>(emptyList())
    val invitations = MutableStateFlow<List<DayPassInvitation>>(emptyList())
    /**
     * Built by updateInvitations from collaborations and invitations; single entries are later
     * swapped by value equality with what the UI hands back.
     */
    var selectableInvitations = MutableStateFlow<List<SelectableCollaboratorInvitation>>(emptyList())

    val emailInvitations = MutableStateFlow<List<SelectableEmailInvitation>>(emptyList())

    private val _subscription = MutableStateFlow<DayPass?>(null)
    val subscription: StateFlow<DayPass?> = _subscription.asStateFlow()

    /**
     * Null is posted at the start of each collaborator load, so an earlier failure is cleared.
     */
    val error: MutableLiveData<Exception> by lazy {
        MutableLiveData<Exception>()
    }
    /**
     * Posted false once the collaborator call finishes, whether it succeeded or failed.
     */
    val request: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    init {
        viewModelScope.launch {
            requestCollaborators()
        }
    }

    fun setDayPass(daypass: DayPass) {
        // The screen hands the pass again on coming back from the new-contact screen; reloading
        // then could overwrite the invitation just created with the list from before it.
        if (_subscription.value == daypass) return
        _subscription.value = daypass
        viewModelScope.launch {
            requestInvitations(daypass)
        }
    }

    fun setManualContact(contact: ManualContact) {
        viewModelScope.launch {
            createEmailInvitation(contact)
        }
    }

    /**
     * Deletes only when the entry is selected and holds an invitation; every other case, including
     * selected without an invitation, creates one.
     */
    fun changeSelection(selectableInvitation: SelectableCollaboratorInvitation) {
        if (selectableInvitation.isSelected && selectableInvitation.invitation != null) {
            viewModelScope.launch {
                removeInvitation(selectableInvitation)
            }
            return
        }

        viewModelScope.launch {
            createInvitation(selectableInvitation)
        }
    }

    /**
     * Email entries are only ever listed as selected, so toggling one always means deleting it.
     */
    fun changeSelection(selectableInvitation: SelectableEmailInvitation) {
        viewModelScope.launch {
            removeEmailInvitation(selectableInvitation)
        }
    }

    private fun replaceSelection(selectableInvitation: SelectableCollaboratorInvitation, newInvitation: SelectableCollaboratorInvitation) {
        selectableInvitations.update { current ->
            val list = ArrayList(current)
            // Found by data-class equality with the entry the UI passed, so the replacement keeps
            // the same position in the list.
            val index = list.indexOf(selectableInvitation)
            list[index] = newInvitation

            list.toList()
        }
    }

    private suspend fun createInvitation(selectableInvitation: SelectableCollaboratorInvitation) {
        withContext(Dispatchers.IO) {
            // With no pass set yet there is nothing to invite to, so the call does nothing.
            val dayPassId = _subscription.value?.id ?: return@withContext

            try {
                val invitation = CreateDayPassInvitation(
                    dayPass = dayPassId,
                    collaborator = selectableInvitation.collaborator.id,
                )

                val result = repository.dayPass.createInvitation(dayPassId, invitation)
                // Keeps the server's invitation, so a later toggle has an id to delete.
                replaceSelection(selectableInvitation, selectableInvitation.copy(invitation = result, isSelected = true))
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    private suspend fun createEmailInvitation(contact: ManualContact) {
        withContext(Dispatchers.IO) {
            val dayPassId = _subscription.value?.id ?: return@withContext

            try {
                val invitation = CreateDayPassInvitation(
                    dayPass = dayPassId,
                    email = contact.email,
                )

                val result = repository.dayPass.createInvitation(dayPassId, invitation)
                emailInvitations.update { current ->
                    val list = ArrayList(current)
                    // Appended at the end as selected, carrying the created invitation so it can
                    // be deleted later.
                    list.add(SelectableEmailInvitation(contact.email, result, true))
                    list.toList()
                }
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    private suspend fun removeInvitation(selectableInvitation: SelectableCollaboratorInvitation) {
        withContext(Dispatchers.IO) {
            val invitation = selectableInvitation.invitation ?: return@withContext

            try {
                repository.dayPass.deleteInvitation(invitation.id)

                replaceSelection(selectableInvitation, selectableInvitation.copy(invitation = null, isSelected = false))
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    private suspend fun removeEmailInvitation(selectableInvitation: SelectableEmailInvitation) {
        withContext(Dispatchers.IO) {
            val invitation = selectableInvitation.invitation ?: return@withContext

            try {
                repository.dayPass.deleteInvitation(invitation.id)

                emailInvitations.update { current ->
                    val list = ArrayList(current)
                    list.remove(selectableInvitation)
                    list.toList()
                }
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestCollaborators() {
        withContext(Dispatchers.IO) {
            error.postValue(null)
            try {
                val collaborationsResponse = repository.companies.visibleCollaborations()

                request.postValue(false)
                if (collaborationsResponse.result.isNotEmpty()) {
                    // Leave out the signed-in collaborator
                    collaborations.value = collaborationsResponse.result.filter {
                        // If no collaborator is signed in, this compares against null, so no entry
                        // with a non-null email is dropped.
                        it.collaborator.email != collaboratorManager.collaborator?.email
                    }
                }

                // Can run before any invitations are loaded; every entry then comes out unselected
                // until requestInvitations rebuilds the list.
                updateInvitations()
            } catch (e: Exception) {
                request.postValue(false)
                error.postValue(e)
            }
        }
    }

    private suspend fun requestInvitations(daypass: DayPass) {
        withContext(Dispatchers.IO) {
            try {
                invitations.value = repository.dayPass.dayPassInvitations(daypass.id).result

                updateInvitations()

                // Invitations with no collaborator but with an email are the manual ones. For
                // example, two collaborator invitations and one address invitation yield a single
                // email entry. The filter has already excluded null emails before the !! below.
                emailInvitations.value = invitations.value
                    .filter { it.collaborator == null && it.email != null }
                    .map {
                        SelectableEmailInvitation(
                            email = it.email!!,
                            invitation = it,
                            isSelected = true,
                        )
                    }
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    /**
     * Both load paths call this from the IO dispatcher, possibly at once; the lock makes each
     * rebuild read both lists and write the result as one step.
     */
    @Synchronized
    private fun updateInvitations() {
        selectableInvitations.value = (collaborations.value.map { collaborator ->
            val invitation = invitations.value.firstOrNull { it.collaborator == collaborator.collaborator.id }
            SelectableCollaboratorInvitation(
                collaborator = collaborator.collaborator,
                invitation = invitation,
                isSelected = invitation != null,
            )
        })
    }
}
