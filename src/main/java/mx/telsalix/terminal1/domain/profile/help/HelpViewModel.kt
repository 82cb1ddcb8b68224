/*
 * Backs a support-request form. It loads the support subjects when created and holds the user's
 * comments, chosen subject and chosen contact type. canContinue combines those three inputs, so
 * the form can only be submitted once all are filled. request() turns the inputs into a
 * NewSupportRequest and sends it on the IO dispatcher. The outcome is published as an APIResult
 * state, and the form inputs are cleared after a successful send.
 */
package mx.telsalix.terminal1.domain.profile.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIError
import mx.telsalix.terminal1.util.APIInitial
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.ContactType
import mx.telsalix.terminal1_connection.model.NewSupportRequest
import mx.telsalix.terminal1_connection.model.SupportRequest
import mx.telsalix.terminal1_connection.model.SupportRequestContactMedium
import mx.telsalix.terminal1_connection.model.SupportSubject

class HelpViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    private val repository: Repository
) : ViewModel() {

    val comments = MutableStateFlow("")
    val subjects: MutableStateFlow<List<SupportSubject>> = MutableStateFlow(listOf())
    val selectedSubject: MutableStateFlow<SupportSubject?> = MutableStateFlow(null)
    val selectedContact: MutableStateFlow<ContactType?> = MutableStateFlow(null)
    val request: MutableStateFlow<APIResult<SupportRequest>> = MutableStateFlow(APIInitial())

    /**
     * True only when both selections are non-null and comments are non-empty. isNotEmpty is used
     * rather than a blank check, so a comment of a single space passes. With
     * SharingStarted.Lazily, collection starts on the first subscriber, and the value is false
     * until then.
     */
    val canContinue: StateFlow<Boolean> = combine(comments, selectedSubject, selectedContact) { comments, selectedSubject, selectedContact ->
        selectedSubject != null && selectedContact != null && comments.isNotEmpty()
    }.stateIn(this.viewModelScope, SharingStarted.Lazily, false)

    init {
        viewModelScope.launch {
            requestSubjects()
        }
    }

    fun shareAnalytics(): AnalyticsManager {
        return firebaseAnalytics
    }
    /**
     * Resets only the form inputs; the loaded subjects and the last request state are kept.
     */
    fun cleanData() {
        this.comments.value = ""
        this.selectedSubject.value = null
        this.selectedContact.value = null
    }

    fun request() {
        // The loading state is published synchronously, before the coroutine is started.
        this.request.value = APILoading()
        viewModelScope.launch {
            selectedSubject.value?.let { selectedSubject ->
                val selectedContact = selectedContact.value
                var support = SupportRequestContactMedium.Email
                // A contact with id 1 maps to Email; any other id, or no contact, maps to Phone.
                // For example, a contact with id 2 is sent as Phone.
                if (selectedContact == null || selectedContact.id != 1) {
                    support = SupportRequestContactMedium.Phone
                }
                val newSupport = NewSupportRequest(
                    selectedSubject.id,
                    support,
                    comments.value
                )

                requestSupport(newSupport)
            }
        }
    }

    /**
     * Replaces the subject list with the response's result. On failure the list keeps its previous
     * value (empty at start) and the error is shown.
     */
    private suspend fun requestSubjects() {
        return withContext(Dispatchers.IO) {
            try {
                this@HelpViewModel.subjects.value = repository.help.supportSubjects().result
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    /**
     * On success it stores APISuccess with the returned request, clears the inputs and shows a
     * confirmation message. On any exception it stores APIError and shows the error. The flow
     * writes happen on the IO dispatcher, which MutableStateFlow allows from any thread.
     */
    private suspend fun requestSupport(newSupport: NewSupportRequest) {
        return withContext(Dispatchers.IO) {
            try {
                val request = repository.help.supportRequest(newSupport)
                this@HelpViewModel.request.value = APISuccess(
                    request
                )
                cleanData()
                alerts.displayMessage("Solicitud exitosa", "En breve nos pondremos en contacto contigo")
            } catch (e: Exception) {
                this@HelpViewModel.request.value = APIError(e)
                alerts.displayError(e)
            }
        }
    }
}
