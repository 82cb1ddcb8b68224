/*
 * Exposes a cached paged flow of notifications and marks single notifications as read, setting a
 * Compose flag on success and sending failures to the shared alerts.
 */
package mx.telsalix.terminal1.domain.profile.notifications

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.Pager
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.Notification
import mx.telsalix.terminal1_connection.repository.Search

class NotificationsViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository
) : ViewModel() {

    /**
     * Read only when the pager builds a new source, so changing it does not reload the list by
     * itself.
     */
    val search = MutableStateFlow("")

    val isUpdatedSuccess = mutableStateOf(false)

    /**
     * Pages of 30, first load also 30; cachedIn keeps loaded pages alive for the ViewModel's
     * lifetime.
     */
    val notifications = Pager(
        PagingConfig(30, initialLoadSize = 30)
    ) {
        NotificationsSource(
            repository,
            Search(search.value),
            alerts::displayError
        )
    }.flow.cachedIn(viewModelScope)

    fun updateNotification(notification: Notification) {
        viewModelScope.launch {
            requestUpdate(notification)
        }
    }

    suspend fun requestUpdate(notification: Notification) {
        // Runs the read request off the main thread; a failure leaves isUpdatedSuccess unchanged.
        withContext(Dispatchers.IO) {
            try {
                repository.notifications.read(notification.id)
                isUpdatedSuccess.value = true
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

}
