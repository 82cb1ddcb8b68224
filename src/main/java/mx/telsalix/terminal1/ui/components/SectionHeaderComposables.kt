package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that shows a [SectionHeader] with a sample title.
 */
object SectionHeaderComposables {
    /**
     * The title is a fixed literal, not a localized string resource.
     */
    internal val preview: @Composable () -> Unit = {
        SectionHeader("Title")
    }
}
