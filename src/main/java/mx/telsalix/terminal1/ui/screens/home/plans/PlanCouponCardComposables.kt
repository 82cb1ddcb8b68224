/*
 * Holds a composable lambda that draws the Material Close icon.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * The content description is a fixed English string, not a string resource, so it is not
 * translated.
 */
private val planCouponCloseIcon: @Composable () -> Unit = {
  Icon(Icons.Default.Close, contentDescription = "Close Icon")
}
