package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mx.telsalix.terminal1.R

/**
 * Holds a composable lambda that shows a [SecondaryButton] with the login text and an empty
 * click action.
 */
object SecondaryButtonComposables {
    /**
     * stringResource can only be called during composition, so the text is resolved inside this
     * lambda rather than stored as a value.
     */
    internal val preview: @Composable () -> Unit = {
        SecondaryButton(text = stringResource(R.string.login), onClick = {})
    }
}
