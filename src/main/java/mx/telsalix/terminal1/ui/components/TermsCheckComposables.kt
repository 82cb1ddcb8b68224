package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that shows an unchecked [TermsCheck] with its error state on and an
 * empty value change action.
 */
object TermsCheckComposables {
    /**
     * Both flags are plain Booleans, so the compiler cannot catch them being swapped.
     */
    internal val preview: @Composable () -> Unit = {
        TermsCheck(false, true, {})
    }
}
