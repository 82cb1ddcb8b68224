package mx.telsalix.terminal1.util.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.White

internal object `ComposableSingletons$PermissionKt` {
    /**
     * Empty content: this composes to nothing wherever it is passed as a slot.
     */
    internal val lambda_1: @Composable () -> Unit = {
    }

    internal val lambda_2: @Composable () -> Unit = {
    }

    /**
     * The OK label uses the same white body1 styling as the gallery button labels.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
                stringResource(R.string.ok),
                color = White,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body1
        )
    }

    /**
     * Plain Text with theme defaults, unlike the white button labels.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Text(stringResource(R.string.permission_request))
    }
}
