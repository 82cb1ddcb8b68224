/*
 * Keeps two row-scoped button labels, built once, for the open-settings and use-camera actions.
 * Both draw their resource string in the theme's White at normal weight with body1 type, so they
 * differ only in the text, and a style change must touch both.
 */
package mx.telsalix.terminal1.util.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.White

internal object GallerySelectComposables {
    internal val openSettingsLabel: @Composable RowScope.() -> Unit = {
        Text(
                stringResource(R.string.open_settings),
                color = White,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body1
        )
    }

    internal val useCameraLabel: @Composable RowScope.() -> Unit = {
        Text(
                stringResource(R.string.use_camera),
                color = White,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body1
        )
    }
}
