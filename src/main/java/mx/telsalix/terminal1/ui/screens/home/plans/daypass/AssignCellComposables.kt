/*
 * Holds a preview of AssignCell whose action does nothing.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.runtime.Composable

object AssignCellComposables {
    internal val preview: @Composable () -> Unit = {
        AssignCell {}
    }
}
