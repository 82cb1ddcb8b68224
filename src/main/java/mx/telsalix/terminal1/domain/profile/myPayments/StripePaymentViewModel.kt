/*
 * Backs a payment screen by loading the collaborator and saved payment methods from the repository
 * and exposing them, with the pay-button state, as state flows. On creation it fetches the
 * collaborator and then the cards, one after the other. It then keeps collecting the Stripe
 * manager's result flow to handle each payment sheet outcome. retryPayment requests a new intent
 * for the stored paymentIntent and opens the payment sheet with it. Failures are reported through
 * the alerts.
 */
package mx.telsalix.terminal1.domain.profile.myPayments

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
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
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.StripeManager
import mx.telsalix.terminal1_connection.model.InvoicePaymentIntent
import mx.telsalix.terminal1_connection.model.PaymentMethod

class StripePaymentViewModel @Inject constructor(
    private val alerts:               AlertsData,
    private val stripeManager:        StripeManager,
    val collaboratorManager:          CollaboratorManager,
    private val repository: Repository
) : ViewModel() {

    /**
     * Starts as a success with an empty list, so the screen shows no cards rather than a loading
     * state before the first fetch.
     */
    val cards = MutableStateFlow<APIResult<List<PaymentMethod>>>(APISuccess(data = listOf()))

    val selectedCard = MutableStateFlow<PaymentMethod?>(null)

    val termsAccepted = MutableStateFlow(false)

    val showTerms = MutableStateFlow(true)

    val paymentIntent = MutableStateFlow<InvoicePaymentIntent?>(null)

    /**
     * Paying needs a selected card, plus accepted terms only while the terms are shown. For
     * example, with a card selected, showTerms true and termsAccepted false this gives false; with
     * showTerms false it gives true.
     */
    val isPayingEnabled = combine(
        selectedCard,
        termsAccepted,
        showTerms
    ) { card, terms, show ->
        if (show) card != null && terms
        else      card != null
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = false
    )

    init {
        viewModelScope.launch {
            // The collaborator is fetched first because it sets showTerms. Both calls finish
            // before collection of results begins.
            requestCollaborator()
            requestCards()

            // Never completes: keeps reacting to payment sheet results
            stripeManager.result.collect { result ->
                if (result != null) {
                    // Null values are skipped. Each handled result is followed by clear() on the
                    // manager.
                    handleResult(result = result)
                    stripeManager.clear()
                }
            }
        }
    }

    fun refresh(){
        viewModelScope.launch(Dispatchers.IO){
            requestCards()
        }
    }

    private suspend fun requestCollaborator() {
        withContext(Dispatchers.IO) {
            try {
                val collaborator = repository.collaborators.collaborator()
                this@StripePaymentViewModel.collaboratorManager.persistCollaborator(
                    collaborator = collaborator
                )

                // The terms stay visible only while the collaborator has not accepted them.
                showTerms.value = !collaborator.isTermsAccepted
            } catch (error: Exception) {
                this@StripePaymentViewModel.alerts.displayError(error = error)
            }
        }
    }

    suspend fun retryPayment(){
        withContext(Dispatchers.IO){
            // If there is no stored intent, the method returns without contacting the repository.
            val paymentIntent = paymentIntent.value ?: return@withContext
            try {
                // The server returns a new intent for the old id, carrying the customer, ephemeral
                // key and client secret used below.
                val newIntent = repository.stripePayments.retryPaymentIntent(pk = paymentIntent.id)

                val configuration = PaymentSheet.Configuration(
                    merchantDisplayName = "Terminal 1",
                    customer = PaymentSheet.CustomerConfiguration(
                        id              = newIntent.customer,
                        ephemeralKeySecret = newIntent.ephemeralKey,
                    )
                )

                // Presenting the sheet is UI work, so this call leaves the IO dispatcher for the
                // main thread.
                withContext(Dispatchers.Main) {
                    stripeManager.paymentSheet.presentWithPaymentIntent(
                        paymentIntentClientSecret = newIntent.clientSecret,
                        configuration = configuration
                    )
                }
            }catch (error: Exception){
                alerts.displayError(error)
            }
        }
    }

    fun handleResult(result: PaymentSheetResult) {
        Log.i("STRIPE", "$result")
        when (result) {
            is PaymentSheetResult.Canceled -> {
            }
            is PaymentSheetResult.Failed -> {
                alerts.displayError(result.error)
                Log.e("STRIPE", result.error.toString())
            }
            is PaymentSheetResult.Completed -> {
                alerts.displayMessage(
                    title = "Success",
                    subtitle = "Pago completado"
                )
            }
        }
    }

    private suspend fun requestCards() {
        withContext(Dispatchers.IO){
            // Loading is set before every fetch, so a refresh shows loading again. On failure the
            // flow holds the error and an alert is shown as well.
            this@StripePaymentViewModel.cards.value = APILoading()
            try {
                val cards = repository.stripePayments.paymentMethods()
                this@StripePaymentViewModel.cards.value = APISuccess(data = cards)
            } catch (error: Exception) {
                this@StripePaymentViewModel.cards.value = APIError(exception = error)
                this@StripePaymentViewModel.alerts.displayError(error)
            }
        }
    }
}
