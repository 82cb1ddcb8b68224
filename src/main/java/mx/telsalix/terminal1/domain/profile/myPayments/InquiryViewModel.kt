/*
 * Gathers the user's input for a payment inquiry and submits it. On construction it loads the
 * inquiry reasons into reasons. The UI writes selectedReason and comments, and canContinue is
 * derived from those two. sendInquiry builds a CreateInquiry from the payment id, the chosen
 * reason id and the comment text. It raises isLoading during the call and reports the outcome
 * through AlertsData.
 */
package mx.telsalix.terminal1.domain.profile.myPayments

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.CreateInquiry
import mx.telsalix.terminal1_connection.model.InquiryReason
import mx.telsalix.terminal1_connection.model.ThinPayment

@HiltViewModel
class InquiryViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository
) : ViewModel() {
    val reasons: MutableStateFlow<List<InquiryReason>> = MutableStateFlow(emptyList())
    val selectedReason: MutableStateFlow<InquiryReason?> = MutableStateFlow(null)
    val comments: MutableStateFlow<String> = MutableStateFlow("")
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * This is true only with a reason chosen and non-empty comments. For example, a reason with
     * comments "" gives false. Lazily starts combining on the first collector and keeps running
     * until viewModelScope ends. It reads false before then.
     */
    val canContinue: StateFlow<Boolean> = combine(selectedReason, comments) { reason, comments ->
        reason != null && comments.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    init {
        // This runs once per instance in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            requestReasons()
        }
    }

    private suspend fun requestReasons() {
        withContext(Dispatchers.IO) {
            try {
                reasons.value = repository.payments.inquiryReasons().result
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    /**
     * Returns true only after newInquiry completes without throwing. With no reason selected it
     * returns false at once, without touching isLoading or raising an alert.
     */
    suspend fun sendInquiry(payment: ThinPayment): Boolean {
        return withContext(Dispatchers.IO) {
            val reason = selectedReason.value ?: return@withContext false
            isLoading.value = true
            try {
                repository.payments.newInquiry(
                    CreateInquiry(
                        payment.id,
                        reason.id,
                        comments.value
                    )
                )
                alerts.displayMessage("Aclaración enviada", "En breve nos pondremos en contacto contigo")
                isLoading.value = false
                true
            } catch (e: Exception) {
                Log.e("API", e.localizedMessage ?: "")
                // isLoading is reset on both the success and failure paths, so the flag is not
                // left raised after an error.
                isLoading.value = false
                alerts.displayError(e)
                false
            }
        }
    }
}
