package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that shows a [SectionHeader] with a sample title.
 */
object ComposableSingletonsSectionHeader {
    /**
     * The title is a fixed literal, not a localized string resource.
     */
    internal val lambda_1: @Composable () -> Unit = {
        SectionHeader("Title")
    }
}
