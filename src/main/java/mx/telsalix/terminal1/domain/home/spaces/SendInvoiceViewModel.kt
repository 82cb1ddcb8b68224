/*
 * Holds the state of a screen that picks a PDF fiscal document and uploads it for either a
 * reservation or a payment. The picked Uri and its name live in two state flows. isSendEnabled
 * combines them with disableSendButton, so sending is possible only when both are set and no
 * upload has succeeded yet. Each sendInvoiceFor overload launches a coroutine that calls the
 * matching requestSendInvoice. That call runs on the IO dispatcher, raises isLoading, turns the
 * Uri into a PDF part, calls the repository and reports the outcome through AlertsData.
 */
package mx.telsalix.terminal1.domain.home.spaces

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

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

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.asPdfPart
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.ThinPayment

@HiltViewModel
class SendInvoiceViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository,
) : ViewModel() {

    val fiscalDocument = MutableStateFlow<Uri?>(null)

    val fiscalDocumentName = MutableStateFlow<String?>(null)

    val isLoading = MutableStateFlow(false)

    val disableSendButton = MutableStateFlow(false)

    /**
     * For example, a picked document with a null name gives false, because both values must be
     * non-null. Lazily starts collecting at the first subscriber and then keeps running, so the
     * value is false until someone observes it.
     */
    val isSendEnabled: StateFlow<Boolean> = combine(
        fiscalDocument,
        fiscalDocumentName,
        disableSendButton
    ) { newFiscalDocument, newFiscalDocumentName, sendIsDisabled ->
        val infoNotNull = newFiscalDocument != null && newFiscalDocumentName != null
        infoNotNull && !sendIsDisabled
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)


    /**
     * A null name still stores the document, but isSendEnabled stays false until a name is
     * present.
     */
    fun setFiscalDocumentData(
        document: Uri,
        name: String?,
    ) {
        fiscalDocument.value = document
        fiscalDocumentName.value = name
    }

    /**
     * Clears only the selection; disableSendButton is left as it is, so after a successful send
     * the button stays disabled even if a new file is picked.
     */
    fun deleteData() {
        fiscalDocument.value = null
        fiscalDocumentName.value = null
    }

    fun sendInvoiceFor(
        context: Context,
        reservation: Reservation,
        contentResolver: ContentResolver,
    ) {
        // With no document selected, nothing is launched and no alert is shown.
        fiscalDocument.value?.let { fiscalDocumentUri ->
            viewModelScope.launch {
                requestSendInvoice(
                    context = context,
                    reservation = reservation,
                    contentResolver = contentResolver,
                    document = fiscalDocumentUri
                )
            }
        }
    }

    fun sendInvoiceFor(
        context: Context,
        payment: ThinPayment,
        contentResolver: ContentResolver,
    ) {
        fiscalDocument.value?.let { fiscalDocumentUri ->
            viewModelScope.launch {
                requestSendInvoice(
                    context = context,
                    payment = payment,
                    contentResolver = contentResolver,
                    document = fiscalDocumentUri
                )
            }
        }
    }

    suspend fun requestSendInvoice(
        context: Context,
        payment: ThinPayment,
        contentResolver: ContentResolver,
        document: Uri,
    ) = withContext(Dispatchers.IO) {
        // The flag is raised before any work, so the UI can show progress while the file is read
        // and uploaded.
        isLoading.value = true

        try {
            val updatePaymentRequestBody = document.asPdfPart("fiscalDocument", contentResolver)
            repository.payments.sendFiscalDocument(
                pk = payment.id,
                sendFiscalDocument = updatePaymentRequestBody
            )

            val message = context.resources.getString(R.string.invoice_seen_successfully)
            alerts.displayMessage(message, null)
            isLoading.value = false
            // Set only on success, which blocks repeat uploads; after a failure it stays false so
            // the user can retry.
            disableSendButton.value = true
        } catch (e: Exception) {
            // Any exception from reading the file or from the repository call ends up here, and
            // loading is cleared so the UI does not stay busy.
            alerts.displayError(e)
            isLoading.value = false
        }
    }

    /**
     * Same steps as the payment overload, but the part is sent through repository.reservations
     * with the reservation's id.
     */
    suspend fun requestSendInvoice(
        context: Context,
        reservation: Reservation,
        contentResolver: ContentResolver,
        document: Uri,
    ) = withContext(Dispatchers.IO) {
        isLoading.value = true

        try {
            val updatePaymentRequestBody = document.asPdfPart("fiscalDocument", contentResolver)
            repository.reservations.sendFiscalDocument(
                pk = reservation.id,
                sendFiscalDocument = updatePaymentRequestBody
            )

            val message = context.resources.getString(R.string.invoice_seen_successfully)
            alerts.displayMessage(message, null)
            isLoading.value = false
            disableSendButton.value = true
        } catch (e: Exception) {
            alerts.displayError(e)
            isLoading.value = false
        }
    }
}
