/*
 * Holds the payment being viewed and its fetched detail as Compose state. setPayment stores the
 * payment first. For a non-null payment it then moves detail from its current value to APILoading,
 * and then to APISuccess or APIError.
 */
package mx.telsalix.terminal1.domain.profile.myPayments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIError
import mx.telsalix.terminal1.util.APIInitial
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1_connection.model.PaymentDetail
import mx.telsalix.terminal1_connection.model.ThinPayment

@HiltViewModel
class PaymentDetailViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val repository: Repository
) : ViewModel() {
    val payment: MutableState<ThinPayment?> = mutableStateOf(null)

    val detail: MutableState<APIResult<PaymentDetail>> = mutableStateOf(APIInitial())

    /**
     * The result is null for a null payment and Unit otherwise. A null payment clears payment but
     * leaves detail as it was, so an earlier APISuccess stays visible.
     */
    suspend fun setPayment(newPayment: ThinPayment?) = withContext(Dispatchers.IO) {
        this@PaymentDetailViewModel.payment.value = newPayment
        val newPayment = newPayment ?: return@withContext null
        try {
            detail.value = APILoading()
            val newDetail = repository.payments.paymentDetail(newPayment.id)
            detail.value = APISuccess(newDetail)
        } catch (e: Exception) {
            // A failure is recorded in detail for the screen and also shown as an alert.
            detail.value = APIError(e)
            alerts.displayError(e)
        }
    }
}
