/*
 * Exposes the injected AlertsData to screens as a view model. Each method forwards unchanged to
 * the same-named AlertsData method, so alerts raised through the same AlertsData instance by other
 * view models show up here.
 */
package mx.telsalix.terminal1.domain.profile.myPayments

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import mx.telsalix.terminal1.util.AlertData
import mx.telsalix.terminal1.util.AlertsData

@HiltViewModel
class AlertsViewModel @Inject constructor(private val alertsData: AlertsData) : ViewModel() {
    fun displayError(error: Exception) {
        alertsData.displayError(error)
    }

    fun displayMessage(title: String, subtitle: String?) {
        alertsData.displayMessage(title, subtitle)
    }

    fun clear() {
        alertsData.clear()
    }

    /**
     * This is the AlertsData flow itself, not a copy. The view model keeps no alert state of its
     * own.
     */
    val alerts: StateFlow<List<AlertData>> = alertsData.alerts

    fun removeLast() {
        alertsData.removeLast()
    }
}
