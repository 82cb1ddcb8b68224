package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mx.telsalix.terminal1.R

/**
 * Sample field with hasRoundBorder off and an error string set.
 */
internal val primaryTextFieldPreview: @Composable () -> Unit = {
    PrimaryTextField(
        title = "Jane",
        placeHolder = "First name",
        hasRoundBorder = false,
        error = stringResource(id = R.string.invalid_url)
    ) {

    }
}
