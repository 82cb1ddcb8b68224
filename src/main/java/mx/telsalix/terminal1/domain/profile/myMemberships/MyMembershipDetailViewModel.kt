/*
 * Loads a subscription's detail from the repository into an observable state flow, and switches
 * whether a collaborator may use points, reporting any failure through the alerts helper. Each
 * public method launches an IO coroutine on the view model scope. After a successful collaborator
 * update, the detail is reloaded from `membership`, so that field must be set for the refresh to
 * happen.
 */
package mx.telsalix.terminal1.domain.profile.myMemberships

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1_connection.model.AvailableSubscription
import mx.telsalix.terminal1_connection.model.Subscription
import mx.telsalix.terminal1_connection.model.SubscriptionCollaborator
import mx.telsalix.terminal1_connection.model.UpdateSubscriptionCollaborator

@HiltViewModel
class MyMembershipDetailViewModel @Inject constructor(
    private val alerts: AlertsData,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository
) : ViewModel() {

    /**
     * Read only by the post-update reload; while it is null, a successful update shows its message
     * but reloads nothing.
     */
    val membership = MutableStateFlow<AvailableSubscription?>(null)
    /**
     * Holds the last successfully loaded detail; a failed request leaves the previous value in
     * place.
     */
    val subscription = MutableStateFlow<Subscription?>(null)


    /**
     * Returns at once; the result arrives later through `subscription`.
     */
    fun getMembershipDetail(currentMembership: AvailableSubscription) {
        viewModelScope.launch(Dispatchers.IO) {
            requestDetail(currentMembership)
        }
    }

    fun updateInvitation(collaborator: SubscriptionCollaborator, canUsePoints: Boolean) {
        // Only canUsePoints is passed to the update object.
        val update = UpdateSubscriptionCollaborator(canUsePoints = canUsePoints)
        viewModelScope.launch(Dispatchers.IO) {
            requestUpdateInvitation(collaborator, update)
        }
    }

    private suspend fun requestDetail(currentMembership: AvailableSubscription) =
        withContext(Dispatchers.IO) {
            try {
                subscription.value =
                    repository.subscriptions.subscription(currentMembership.id)

            } catch (e: Exception) {
                // Every exception is shown to the user and swallowed, so callers never see the
                // failure.
                alerts.displayError(e)
            }
        }

    private suspend fun requestUpdateInvitation(
        collaborator: SubscriptionCollaborator,
        update: UpdateSubscriptionCollaborator
    ) = withContext(Dispatchers.IO) {
        // Comparing the nullable flag with true makes null count as disabled, choosing
        // "deshabilitado".
        val s = if (update.canUsePoints == true) "habilitado" else "deshabilitado"
        try {
            repository
                .subscriptions
                .updateCollaboration(collaborator.id, update)

            // Reached only when updateCollaboration returns without throwing.
            alerts
                .displayMessage("Hemos $s al beneficiario de tu membres\u00eda", null)
            // Reload the detail of the current membership, if one is selected
            membership.value?.let { requestDetail(it) }

        } catch (e: Exception) {
            alerts.displayError(e)
        }
    }
}
