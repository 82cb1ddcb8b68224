/*
 * Draws every alert from the view model's alerts state as an Alert at the top of a full-width box,
 * recomposing on each new emission; each alert's dismiss action calls removeLast on the model, and
 * a preview shows this inside the app theme.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import mx.telsalix.terminal1.domain.profile.myPayments.AlertsViewModel
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

@Composable
fun TopAlerts(model: AlertsViewModel = hiltViewModel()) {
    // Reading through the delegate subscribes this composable, so any new alerts list redraws the
    // box.
    val alerts by model.alerts.collectAsState()

    // A Box lays children on top of each other, so several alerts overlap at the top-left corner.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        alerts.forEachIndexed { _, alert ->
            // Dismissing any alert removes the most recent one
            Alert(alert.isError, alert.title, alert.subtitle) {
                model.removeLast()
            }
        }
    }
}

@Preview
@Composable
fun PreviewHistoryScreen() {
    Terminal1Theme() {
        TopAlerts(hiltViewModel())
    }
}
