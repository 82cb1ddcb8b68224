package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each lambda in this object holds no captured values, so one shared instance serves every call
 * site.
 */
object `ComposableSingletons$AssignCellKt` {
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(-1715642723, false) { composer: Composer, changed: Int ->
            // Skip when the parameters are unchanged and the composer allows skipping
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // AssignCell gets an empty trailing lambda here, so whatever it would invoke does
                // nothing.
                AssignCell {}
            }
        } as (Composer, Int) -> Unit
}
