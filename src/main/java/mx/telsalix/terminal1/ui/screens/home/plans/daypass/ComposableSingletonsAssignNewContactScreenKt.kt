package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.HeaderNavigation

/**
 * Lazy-list item content; the LazyItemScope receiver is never read.
 */
object `ComposableSingletons$AssignNewContactScreenKt` {
    internal val lambda_1: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(-520556607, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            // Skip when the parameters are unchanged and the composer allows skipping
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Both strings are resolved during composition, so they follow the current
                // configuration's locale.
                HeaderNavigation(
                    stringResource(R.string.enter_guest_email),
                    stringResource(R.string.add_new_pass_message)
                )
            }
        } as (LazyItemScope, Composer, Int) -> Unit
}
