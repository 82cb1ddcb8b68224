package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import mx.telsalix.terminal1.R

/**
 * Holds a composable lambda that draws the back icon used by the space detail header.
 */
object SpaceDetailHeaderComposables {
    /**
     * The content description labels the image for screen readers and is not localized.
     */
    internal val backIcon: @Composable () -> Unit = {
        Image(painterResource(R.drawable.ic_back), "Back icon")
    }
}
