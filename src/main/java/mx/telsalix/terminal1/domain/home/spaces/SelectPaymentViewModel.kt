package mx.telsalix.terminal1.domain.home.spaces

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIError
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.StripeManager
import mx.telsalix.terminal1_connection.model.PaymentMethod

/**
 * Represents a view model based on [ViewModel]
 * used to select a payment method.
 * */
class SelectPaymentViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val stripeManager: StripeManager,
    private val repository: Repository
): ViewModel() {
    /**
     * valor de los métodos de pago.
     * @see [APIResult]
     * */
    val cards = MutableStateFlow<APIResult<List<PaymentMethod>>>(APISuccess(listOf()))

    private val _isSPEISelected = MutableStateFlow(false)
    /**
     * Confirmación de si la opción de SPEI fue seleccionada.
     * @property [_isSPEISelected]
     * */
    val isSPEISelected = _isSPEISelected.asStateFlow()

    private val _selectedMethod = MutableStateFlow<PaymentMethod?>(null)
    /**
     * Método de pago seleccionado.
     * @property [_selectedMethod]
     * */
    val selectedMethod = _selectedMethod.asStateFlow()

    /**
     * resultado de la operación.
     * @see [PaymentSheetResult]
     * */
    val paymentResult = MutableStateFlow<PaymentSheetResult?>(null)

    // Loads the cards, then follows the results of the Stripe payment sheet.
    init {
        viewModelScope.launch {
            requestCards()

            // collect keeps suspending while the flow emits, so the first card request is placed
            // before it and runs to completion first.
            stripeManager.result.collect { result ->
                paymentResult.value = result
                // A null result is still stored in paymentResult but triggers no handling.
                result?.let { handleResult(it) }
            }
        }
    }

    /**
     * refrescar la lista de tarjetas de pago.
     */
    fun refresh() {
        // Each call starts its own request, and each one writes to cards when it finishes.
        viewModelScope.launch(Dispatchers.IO) { requestCards() }
    }

    /**
     * seleccionar un método de pago.
     * @see [PaymentMethod]
     * */
    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        // Card and SPEI selections are mutually exclusive, so choosing a card clears the SPEI
        // flag.
        _isSPEISelected.value = false
        _selectedMethod.value = paymentMethod
    }

    /**
     * es seleccionado el método de "SPEI Transfer"
     * @property [selected]
     * */
    fun setSPEISelected(selected: Boolean) {
        // Any chosen card is cleared first; passing false leaves neither option selected.
        _selectedMethod.value = null
        _isSPEISelected.value = selected
    }

    /**
     * Añadir una nueva tarjeta.
     * @see [PaymentSheet]
     * */
    suspend fun addCard() {
        // Exceptions from setupIntent are not caught here and reach the caller of addCard.
        withContext(Dispatchers.IO) {
            val intent = repository.stripePayments.setupIntent()
            val configuration = PaymentSheet.Configuration(
                merchantDisplayName = "Terminal 1",
                customer = PaymentSheet.CustomerConfiguration(
                    id = intent.customer,
                    ephemeralKeySecret = intent.ephemeralKey
                )
            )
            withContext(Dispatchers.Main) {
                stripeManager.paymentSheet.presentWithSetupIntent(intent.setupIntent, configuration)
            }
        }
    }

    /**
     * Liberar recursos utilizados.
     * */
    fun clearStripe() = stripeManager.clear() 

    /**
     * Handle the result of a payment sheet operation.
     * If the result is canceled, nothing happens.
     * If the result is completed, the cards are refreshed.
     * If the result is failed, an error is displayed.
     * @param result The result of the payment sheet operation.
     */
    fun handleResult(result: PaymentSheetResult) {
        when(result) {
            is PaymentSheetResult.Canceled -> {}
            is PaymentSheetResult.Completed -> refresh()
            is PaymentSheetResult.Failed -> {
                alerts.displayError(result.error)
                Log.e("STRIPE", result.error.toString())
            }
        }
    }

    /**
     * Solicitar la lista de tarjetas de pago.
     * @see [cards]
     * */
    private suspend fun requestCards() {
        withContext(Dispatchers.IO) {
            // APILoading is set before the request so observers see it during the call; a failure
            // is stored as APIError and shown as an alert instead of being thrown.
            cards.value = APILoading()
            try {
                val methods = repository.stripePayments.paymentMethods()
                cards.value = APISuccess(methods)
            } catch (e: Exception) {
                cards.value = APIError(e)
                alerts.displayError(e)
            }
        }
    }
}
