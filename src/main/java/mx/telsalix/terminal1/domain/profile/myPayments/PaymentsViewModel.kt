/*
 * Backs a paid-payments screen with a paged list of payments restricted to the paid status, a tab
 * index that starts at 0, a refresh flag and an invoice request action. Pages come from
 * PaymentsSource, which queries the repository and reports load errors through the alerts helper.
 * The paged flow is cached in the view model scope, so collectors share loaded pages until the
 * view model is cleared. requestInvoice runs on the IO dispatcher and reports both success and
 * failure through alerts.
 */
package mx.telsalix.terminal1.domain.profile.myPayments

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.PaymentInvoice
import mx.telsalix.terminal1_connection.model.PaymentStatus
import mx.telsalix.terminal1_connection.model.ThinPayment
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter

@HiltViewModel
class PaymentsViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository
) : ViewModel() {

    /**
     * Only payments whose "status" equals the paid value are requested, and every new source gets
     * this same filter instance.
     */
    private val filter = Filter("status", Equal(PaymentStatus.Paid.value))
    val tabIndex: MutableState<Int> = mutableStateOf(0)

    /**
     * Pages hold 30 items, and the first load is also 30 instead of Paging's larger default; each
     * invalidation builds a fresh PaymentsSource.
     */
    val payments: Flow<PagingData<ThinPayment>> = Pager(
        PagingConfig(pageSize = 30, initialLoadSize = 30),
        initialKey = null,
        pagingSourceFactory = {
            PaymentsSource(
                repository = repository,
                filters = arrayOf(filter),
                onError = { alerts.displayError(it) }
            )
        }
    ).flow.cachedIn(viewModelScope)

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> get() = _isRefreshing.asStateFlow()

    /**
     * Suspends the caller; any Exception is caught here, so the caller never sees a throw and
     * learns the outcome only through alerts.
     */
    suspend fun requestInvoice(payment: ThinPayment) =
        withContext(Dispatchers.IO) {
            try {
                repository.payments.requestInvoice(payment.id, PaymentInvoice(true))
                alerts.displayMessage(
                    "Solicitud enviada",
                    "En breve nos pondremos en contacto contigo"
                )
            } catch (exception: Exception) {
                // The error is shown to the user and also logged under the "API" tag, with "Error"
                // used when the message is null.
                alerts.displayError(exception)
                Log.e("API", exception.localizedMessage ?: "Error")
            }
        }

}
