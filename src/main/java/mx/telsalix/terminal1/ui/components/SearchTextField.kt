package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R

/**
 * Empty description gives screen readers no label; padding before size makes 15 + 24 + 15 = 54dp.
 */
internal val searchTextFieldSearchIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Search,
        "",
        modifier = Modifier
            .padding(15.dp)
            .size(24.dp)
    )
}
/**
 * Same modifiers as the search icon, so both take 54dp.
 */
internal val searchTextFieldCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        "",
        modifier = Modifier
            .padding(15.dp)
            .size(24.dp)
    )
}
/**
 * Sample with an empty second argument and no-op callback.
 */
internal val searchTextFieldPreview: @Composable () -> Unit = {
    SearchTextField(stringResource(R.string.reservations_search), "") { }
}
