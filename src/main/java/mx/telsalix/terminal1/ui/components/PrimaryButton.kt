package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mx.telsalix.terminal1.R

/**
 * Sample button using the login string and an empty click lambda.
 */
internal val primaryButtonPreview: @Composable () -> Unit = {
    PrimaryButton(text = stringResource(id = R.string.login)) { }
}
