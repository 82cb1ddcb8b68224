/*
 * Drives password recovery: recoverPassword sets request to true, then sends the email to the
 * repository on the IO dispatcher. Success clears request and sets isRequestSuccess. Any exception
 * clears request and shows the error through alerts. Nothing in this class resets
 * isRequestSuccess, so it stays true after one success.
 */
package mx.telsalix.terminal1.domain.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.CollaboratorPasswordRecovery

class RecoverPasswordViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository,
) : ViewModel() {

    val request: MutableLiveData<Boolean>
            by lazy { MutableLiveData() }

    var isRequestSuccess: MutableState<Boolean> = mutableStateOf(false)

    // User recover password
    fun recoverPassword(email: String) {
        // postValue is delivered to observers asynchronously on the main thread, so the
        // in-progress flag may appear after this call returns.
        request.postValue(true)
        viewModelScope.launch {
            requestPasswordRecovery(email)
        }
    }

    private suspend fun requestPasswordRecovery(email: String) {
        withContext(Dispatchers.IO) {
            try {
                repository.collaborators.passwordRecovery(
                    CollaboratorPasswordRecovery(email)
                )
                request.postValue(false)
                isRequestSuccess.value = true
            } catch (e: Exception) {
                request.postValue(false)
                // A failure leaves isRequestSuccess unchanged, so a previous success still reads
                // true.
                alerts.displayError(e)
            }
        }
    }
}
