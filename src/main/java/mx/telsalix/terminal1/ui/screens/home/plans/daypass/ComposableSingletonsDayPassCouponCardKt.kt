package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DayPassCouponCardKt` {
    /**
     * Close icon with fixed content; it captures nothing, so a single instance is reused.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(-1154147510, false) { composer: Composer, changed: Int ->
            // Skip when the parameters are unchanged and the composer allows skipping
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The description is a literal rather than a string resource, so screen readers
                // read it in the same language under every locale.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close Icon",
                )
            }
        } as (Composer, Int) -> Unit
}
