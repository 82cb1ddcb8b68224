/*
 * Keeps the fixed slots for permission prompts as lambdas built once: two empty content slots, an
 * OK button label and the permission request text.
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

internal object PermissionComposables {
    internal val emptyNotAvailableContent: @Composable () -> Unit = {
    }

    internal val emptyContent: @Composable () -> Unit = {
    }

    /**
     * White, normal weight and body1, like the gallery labels.
     */
    internal val okLabel: @Composable RowScope.() -> Unit = {
        Text(
                stringResource(R.string.ok),
                color = White,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body1
        )
    }

    /**
     * Uses the default text style, unlike the OK label.
     */
    internal val permissionRequestText: @Composable () -> Unit = {
        Text(stringResource(R.string.permission_request))
    }
}
