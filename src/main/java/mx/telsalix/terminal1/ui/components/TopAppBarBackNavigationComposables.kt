package mx.telsalix.terminal1.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mx.telsalix.terminal1.R

/**
 * Holds the composable lambdas used with the top app bar: the back arrow icon and a
 * [TopAppBarBackNavigation] with an "Edit" action and empty click actions.
 */
object TopAppBarBackNavigationComposables {
    /**
     * The icon's description is a fixed literal for screen readers, not a string resource.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, "Back Icon")
    }

    /**
     * The title comes from resources but Edit is a literal, so only the title follows the device
     * language.
     */
    internal val preview: @Composable () -> Unit = {
        TopAppBarBackNavigation(
            stringResource(R.string.active),
            "Edit",
            onBackClick = {},
            onActionClick = {}
        )
    }
}
