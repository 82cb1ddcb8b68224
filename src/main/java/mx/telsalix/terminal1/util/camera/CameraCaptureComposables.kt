/*
 * Keeps, as a lambda built once, a row-scoped button label that shows the open-settings string in
 * the default text style.
 */
package mx.telsalix.terminal1.util.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mx.telsalix.terminal1.R

internal object CameraCaptureComposables {
    internal val openSettingsLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.open_settings))
    }
}
