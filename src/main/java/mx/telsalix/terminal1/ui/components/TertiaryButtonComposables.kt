package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mx.telsalix.terminal1.R

/**
 * Holds a composable lambda that shows a [TertiaryButton] with the sign up text and an empty
 * click action.
 */
object TertiaryButtonComposables {
    /**
     * The text is looked up here because stringResource needs a running composition to resolve.
     */
    internal val preview: @Composable () -> Unit = {
        TertiaryButton(text = stringResource(R.string.sign_up), onClick = {})
    }
}
