/*
 * Keeps a single app-wide list of alerts in a StateFlow that observers collect. Each change copies
 * the current list, edits the copy and assigns it back. The new value is a new list, so the flow
 * emits it.
 */
package mx.telsalix.terminal1.util

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CancellationException

@Singleton
class AlertsData @Inject constructor() {

    val alerts: MutableStateFlow<List<AlertData>> = MutableStateFlow(mutableListOf())

    fun displayError(error: Throwable) {
        // Coroutine cancellations are not shown as alerts.
        if (error is CancellationException) return

        val updatedAlerts = alerts.value.toMutableList()

        updatedAlerts.add(
            AlertData(
                error.display,
                error.recovery,
                true
            )
        )

        alerts.value = updatedAlerts
    }

    fun displayMessage(title: String, subtitle: String?) {
        val updatedAlerts = alerts.value.toMutableList()

        updatedAlerts.add(
            AlertData(title, subtitle)
        )

        alerts.value = updatedAlerts
    }

    fun clear() {
        alerts.value = mutableListOf()
    }

    fun removeLast() {
        val updatedAlerts = alerts.value.toMutableList()

        // Throws NoSuchElementException when no alerts remain.
        updatedAlerts.removeLast()

        alerts.value = updatedAlerts
    }

}
