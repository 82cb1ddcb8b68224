/*
 * Holds an empty row-scoped button content and a preview of the capture button.
 */
package mx.telsalix.terminal1.util.camera

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CapturePictureButtonComposables {
    internal val emptyButtonContent: @Composable RowScope.() -> Unit = {
    }

    /**
     * Padding comes before size, so the button stays 100dp and the given inner padding is added
     * around it.
     */
    internal val preview: @Composable (PaddingValues) -> Unit = { innerPadding ->
        CapturePictureButton(
                Modifier
                        .padding(innerPadding)
                        .size(100.dp)
        )
    }
}
