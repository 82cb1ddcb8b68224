package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that shows an unchecked [TermsCheck] with its error state on and an
 * empty value change action.
 */
object ComposableSingletonsTermsCheck {
    /**
     * Both flags are plain Booleans, so the compiler cannot catch them being swapped.
     */
    internal val lambda_1: @Composable () -> Unit = {
        TermsCheck(false, true, {})
    }
}
