package mx.telsalix.terminal1.domain.profile.myMemberships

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
import mx.telsalix.terminal1.util.APIError
import mx.telsalix.terminal1.util.APIInitial
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.isValidEmail
import mx.telsalix.terminal1_connection.model.CreateSubscriptionCollaborationInvitation
import mx.telsalix.terminal1_connection.model.CreatedSubscriptionCollaborationInvitation

/**
 * Holds the add-beneficiary form as state flows, checks it, and sends the invitation for a given
 * subscription, showing the outcome through alerts.
 */
class AddBeneficiaryViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository
) :ViewModel() {

    val email = MutableStateFlow("")
    val name = MutableStateFlow("")
    val lastname = MutableStateFlow("")
    val occupation = MutableStateFlow("")
    /**
     * Goes from APIInitial to APILoading when sending starts, then to APISuccess with the created
     * invitation or to APIError with the exception.
     */
    val request = MutableStateFlow<APIResult<CreatedSubscriptionCollaborationInvitation>>(APIInitial())

    /**
     * Becomes true only after a successful send; a failure leaves it unchanged.
     */
    val isSuccess = MutableStateFlow(false)

    val canContinue = combine(email, name, lastname) { email, name, lastname ->
        email.isNotEmpty() && email.isValidEmail() && name.isNotEmpty() && lastname.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    fun createInvitation(subscriptionId: Int) {

        // Copies the current field values now, so edits made while the request runs do not change
        // what is sent.
        val collaborator = CreateSubscriptionCollaborationInvitation(
            name.value,
            lastname.value,
            email.value,
            occupation.value
        )

        // Set before the coroutine starts, so observers see loading straight away.
        request.value = APILoading()
        viewModelScope.launch {
            requestCreateInvitation(subscriptionId, collaborator)
        }

    }

    /**
     * Runs on the IO dispatcher; any Exception from the repository call or the alert ends in the
     * catch branch.
     */
    private suspend fun requestCreateInvitation(
        subscriptionId: Int,
        collaborator: CreateSubscriptionCollaborationInvitation
    ) = withContext(Dispatchers.IO) {
        try {
            request.value = APISuccess(
                repository.subscriptions.sendInvitation(subscriptionId, collaborator)
            )
            // The confirmation message is shown only after the repository call returns without
            // throwing.
            alerts.displayMessage(
                "Hemos enviado un correo a ${collaborator.firstName} ${collaborator.lastName}" +
                        " para que acepte ser beneficiario de tu membresía",
                null
            )
            isSuccess.value = true
        }catch (e: Exception) {
            request.value = APIError(e)
            alerts.displayError(e)
        }
    }

}
