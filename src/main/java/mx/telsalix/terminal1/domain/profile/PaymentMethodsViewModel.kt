/*
 * Manages the user's saved payment cards: it loads them into an observable state, deletes them,
 * and opens the Stripe payment sheet to add a new one. Each fetch moves the cards state through
 * loading to success or error, and errors are also shown through the alerts. Adding a card fetches
 * a setup intent, builds the sheet's customer configuration from it and presents the sheet on the
 * main thread. The sheet's outcome arrives later through the StripeManager result flow, which init
 * collects. A completed sheet leads to a refresh, and a failed one shows an alert.
 */
package mx.telsalix.terminal1.domain.profile

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIError
import mx.telsalix.terminal1.util.APIInitial
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.StripeManager
import mx.telsalix.terminal1_connection.model.PaymentMethod

@HiltViewModel
class PaymentMethodsViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val stripeManager: StripeManager,
    private val firebaseAnalytics: AnalyticsManager,
    private val repository: Repository
) : ViewModel() {

    /**
     * Starts as APIInitial. requestCards sets APILoading before each fetch, but a failed delete
     * sets APIError directly, with no loading step first.
     */
    val cards: MutableStateFlow<APIResult<List<PaymentMethod>>> = MutableStateFlow(APIInitial())

    init {
        viewModelScope.launch {
            requestCards()
            // requestCards suspends until its fetch ends, so collecting sheet results starts only
            // after the first load; null values are ignored, and a handled result is cleared.
            stripeManager.result.collect {
                if (it != null) {
                    handleResult(result = it)
                    clearStripe()
                }
            }
        }
    }

    fun shareAnalytics(): AnalyticsManager {
        return firebaseAnalytics
    }

    fun refresh() {
        viewModelScope.launch(context = Dispatchers.IO) {
            requestCards()
        }
    }

    fun delete(card: PaymentMethod) {
        viewModelScope.launch(context = Dispatchers.IO) {
            requestDeleteCard(card = card)
        }
    }

    /**
     * Runs on IO, so observers of cards see loading and then either success with the repository's
     * list or an error carrying the exception.
     */
    private suspend fun requestCards() = withContext(context = Dispatchers.IO) {
        cards.value = APILoading()
        try {
            cards.value = APISuccess(data = repository.stripePayments.paymentMethods())
        } catch (e: Exception) {
            cards.value = APIError(exception = e)
            alerts.displayError(error = e)
        }
    }

    private suspend fun requestDeleteCard(card: PaymentMethod) = withContext(context = Dispatchers.IO) {
        try {
            repository.stripePayments.deleteCard(id = card.id)
            alerts.displayMessage("Se ha eliminado tu método de pago de manera exitosa", null)
            // The list is fetched again from the repository rather than having the card removed
            // locally. refresh launches its own coroutine, so this call returns before that fetch
            // ends.
            refresh()
        } catch (e: Exception) {
            cards.value = APIError(exception = e)
            alerts.displayError(error = e)
        }
    }

    /**
     * Unlike the other requests, exceptions from setupIntent are not caught here and reach the
     * caller.
     */
    suspend fun addCard() {
        withContext(context = Dispatchers.IO) {
            val intent = repository.stripePayments.setupIntent()
            val configuration = PaymentSheet.Configuration(
                merchantDisplayName = "Terminal 1",
                customer = PaymentSheet.CustomerConfiguration(
                    id = intent.customer,
                    ephemeralKeySecret = intent.ephemeralKey
                )
            )
            // The sheet is presented on the main thread. Its outcome is not returned here; it
            // comes back through stripeManager.result to handleResult.
            withContext(Dispatchers.Main) {
                stripeManager.paymentSheet.presentWithSetupIntent(
                    setupIntentClientSecret = intent.setupIntent,
                    configuration = configuration
                )
            }
        }
    }

    fun clearStripe() {
        stripeManager.clear()
    }

    /**
     * A cancelled sheet changes nothing. A failure shows its error and logs it, and a completion
     * refreshes the cards.
     */
    internal fun handleResult(result: PaymentSheetResult) {
        when (result) {
            is PaymentSheetResult.Canceled -> {
                // Do nothing, in this case the user cancels the payment
            }

            is PaymentSheetResult.Failed -> {
                alerts.displayError(error = result.error)
                Log.e("STRIPE", result.error.toString())
            }

            is PaymentSheetResult.Completed -> {
                refresh()
            }
        }
    }
}
