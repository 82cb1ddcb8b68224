package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that shows [TopAlerts] with its default parameters.
 */
object TopAlertsComposables {
    /**
     * No arguments are passed, so any change to TopAlerts defaults shows here.
     */
    internal val preview: @Composable () -> Unit = {
        TopAlerts()
    }
}
