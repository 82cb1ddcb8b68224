/*
 * Holds the close icon used by the day pass coupon card: the Material Close vector with a fixed
 * English content description.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

object DayPassCouponCardComposables {
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close Icon",
        )
    }
}
