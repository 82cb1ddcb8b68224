/*
 * Keeps the header of the guest email screen as a lazy list item lambda.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.HeaderNavigation

object AssignNewContactScreenComposables {
    /**
     * Shows the enter_guest_email title with the add_new_pass_message text beneath it.
     */
    internal val header: @Composable LazyItemScope.() -> Unit = {
        HeaderNavigation(
            stringResource(R.string.enter_guest_email),
            stringResource(R.string.add_new_pass_message)
        )
    }
}
