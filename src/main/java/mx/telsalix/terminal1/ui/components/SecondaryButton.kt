package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable

/**
 * Enabled sample button with no leading icon and an empty handler.
 */
internal val secondaryButtonPreview: @Composable () -> Unit = {
    SecondaryButton(text = "Login", leadingIcon = null, enabled = true) { }
}
