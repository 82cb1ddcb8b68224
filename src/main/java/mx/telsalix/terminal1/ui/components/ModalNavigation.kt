package mx.telsalix.terminal1.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * Close icon with a content description that screen readers can announce.
 */
internal val modalNavigationIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Close Icon")
}
/**
 * Sample with a null navigation icon and an empty click handler.
 */
internal val modalNavigationPreview: @Composable () -> Unit = {
    ModalNavigation(title = "Title", navigateIcon = null, onclick = { })
}
