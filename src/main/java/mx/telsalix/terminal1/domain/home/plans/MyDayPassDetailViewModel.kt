/*
 * Fetches the full detail of one day pass and exposes it as observable state. getPassDayDetail
 * launches a coroutine in the view model's scope. requestDetail then fetches the detail by the
 * thin pass's id on the IO dispatcher and either stores it in dayPass or passes the exception to
 * alerts.
 */
package mx.telsalix.terminal1.domain.home.plans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1_connection.model.DayPassDetail
import mx.telsalix.terminal1_connection.model.ThinDayPass

class MyDayPassDetailViewModel @Inject constructor(
    private val alerts: AlertsData
    , val collaboratorManager: CollaboratorManager
    , private val repository: Repository
): ViewModel() {

    /**
     * Null until the first successful fetch; a failed fetch keeps whatever value was there before.
     */
    val dayPass = MutableStateFlow<DayPassDetail?>(null)

    fun getPassDayDetail(dayPass: ThinDayPass) {
        viewModelScope.launch {
            this@MyDayPassDetailViewModel.requestDetail(dayPass)
        }
    }


    private suspend fun requestDetail(thinDayPass: ThinDayPass) =
        withContext(Dispatchers.IO) {
            try {
                dayPass.value = repository.dayPass.dayPassDetail(pk = thinDayPass.id)
            } catch (ex: java.lang.Exception) {
                alerts.displayError(ex)
            }


        }
}
