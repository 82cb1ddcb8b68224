/*
 * Deletes the current collaborator's account on a background thread and reports progress and
 * outcome through two state flows. deleteAccount raises isLoading, reads the current collaborator,
 * then calls requestDeleteCollaborator, which runs the repository call on the IO dispatcher. On
 * success, deleteAccount clears the local collaborator, logs an analytics event with the
 * collaborator's id, and sets success. On failure, it leaves success false and the error is shown
 * through alerts.
 */
package mx.telsalix.terminal1.domain.profile.deleteAccount

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager

class DeleteAccountViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository
) : ViewModel() {

    val isLoading = MutableStateFlow(false)
    val success = MutableStateFlow(false)

    fun shareAnalytics(): AnalyticsManager {
        return firebaseAnalytics
    }

    fun deleteAccount() {
        isLoading.value = true
        viewModelScope.launch {
            val collaborator = collaboratorManager.collaborator ?: return@launch
            // The id is read into a local before the local collaborator is removed, so the
            // analytics event can still carry it.
            val id = collaborator.id
            val wasDeleted = requestDeleteCollaborator()
            if (wasDeleted) {
                collaboratorManager.deleteCollaborator()
                val bundle = Bundle()
                bundle.putInt("collaboratorId", id)
                firebaseAnalytics.log("delete_account", bundle)
                success.value = true
                isLoading.value = false
            } else {
                success.value = false
                isLoading.value = false
            }
        }
    }

    /**
     * Returns true only if the repository call finishes without throwing. Any exception is shown
     * through alerts and becomes false, so deleteAccount never sees the exception itself.
     */
    private suspend fun requestDeleteCollaborator(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                repository.collaborators.deleteAccount()
                true
            } catch (e: Exception) {
                alerts.displayError(e)
                false
            }
        }
    }
}
