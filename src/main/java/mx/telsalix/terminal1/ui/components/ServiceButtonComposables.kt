package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1.R

/**
 * Holds a composable lambda that shows an enabled [ServiceButton] for the meetings service with
 * an empty click action.
 */
object ServiceButtonComposables {
    /**
     * Both resource ids are plain Int values, so swapped arguments would still compile.
     */
    internal val preview: @Composable () -> Unit = {
        ServiceButton(R.drawable.ic_meetings, R.string.custom_space, true, {})
    }
}
