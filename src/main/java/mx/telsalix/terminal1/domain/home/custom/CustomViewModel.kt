/*
 * Backs a form for requesting a custom space: it holds the requester's name, email, details,
 * chosen building and chosen people option as state flows, loads the building choices on creation,
 * and derives whether the form may be submitted. Submitting sends a NewSpaceRequest through the
 * repository and publishes the outcome in request. On success it clears the form and shows a
 * confirmation message. Errors from either call are reported through alerts.
 */
package mx.telsalix.terminal1.domain.home.custom

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIError
import mx.telsalix.terminal1.util.APIInitial
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.People
import mx.telsalix.terminal1.util.isValidEmail
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.NewSpaceRequest
import mx.telsalix.terminal1_connection.model.SpaceRequest
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter

class CustomViewModel @Inject constructor(
    private val alerts: AlertsData,
    collaboratorManager: CollaboratorManager,
    private val repository: Repository
) : ViewModel() {

    val details = MutableStateFlow("")
    val buildings = MutableStateFlow<List<Building>>(emptyList())
    val selectedBuilding = MutableStateFlow<Building?>(null)
    val selectedPeople = MutableStateFlow<People?>(null)
    /**
     * Moves from APIInitial to APILoading when request(context) runs, then to APISuccess or
     * APIError once the call finishes.
     */
    val request = MutableStateFlow<APIResult<SpaceRequest>>(APIInitial())
    /**
     * Prefilled from the current collaborator as "firstName lastName"; it is empty when there is
     * no collaborator.
     */
    val name = MutableStateFlow(
        collaboratorManager.collaborator?.run {
            "$firstName $lastName"
        } ?: ""
    )
    val email = MutableStateFlow(collaboratorManager.collaborator?.email ?: "")

    /**
     * True only when name, email and details are non-empty, email passes isValidEmail, and both a
     * building and a people option are chosen. With Lazily it reads false until the first
     * subscriber starts collecting.
     */
    val canContinue: StateFlow<Boolean> = combine(
        name, email, details, selectedBuilding, selectedPeople
    ) { name, email, details, building, selected ->
        name.isNotEmpty() && email.isNotEmpty() && email.isValidEmail() && selected != null && building != null && details.isNotEmpty()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = false
    )

    init {
        viewModelScope.launch {
            requestBuildings()
        }
    }

    /**
     * Resets every form field, which turns canContinue false; buildings and request keep their
     * values.
     */
    private fun cleanData() {
        name.value = ""
        email.value = ""
        details.value = ""
        selectedBuilding.value = null
        selectedPeople.value = null
    }

    /**
     * Loading is set before the launch. If no people option is selected, no call is made and
     * request stays APILoading.
     */
    fun request(context: Context) {
        request.value = APILoading()
        viewModelScope.launch {
            selectedPeople.value?.let {
                requestCustomSpace(
                    context, NewSpaceRequest(
                        name.value,
                        email.value,
                        it.name,
                        selectedBuilding.value?.id,
                        details.value
                    )
                )
            }
        }
    }

    /**
     * Fetches only buildings whose availableSoon equals false. On failure the list keeps its
     * previous value and the error is shown.
     */
    private suspend fun requestBuildings() {
        withContext(Dispatchers.IO) {
            try {
                buildings.value =
                    repository.spaces.buildings(Filter("availableSoon", Equal(false))).result
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestCustomSpace(context: Context, newSpace: NewSpaceRequest) {
        withContext(Dispatchers.IO) {
            try {
                request.value =
                    APISuccess(repository.help.requestCustomSpace(newSpace))
                // Runs only after a successful call, so a failed request leaves the user's input
                // in place for another attempt.
                cleanData()
                alerts.displayMessage(
                    context.resources.getString(R.string.we_will_contact_you),
                    null
                )
            } catch (e: Exception) {
                request.value = APIError(e)
                alerts.displayError(e)
            }
        }
    }
}
