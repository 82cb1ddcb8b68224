package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable

/**
 * Sample InfoCell content with placeholder title and description strings.
 */
internal val infoCellPreview: @Composable () -> Unit = {
    InfoCell (title = "title", description = "description")
}
