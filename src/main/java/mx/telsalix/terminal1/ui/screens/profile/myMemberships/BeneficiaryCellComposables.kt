/*
 * Holds one composable lambda that draws nothing, for use where a slot must be filled.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.runtime.Composable

object BeneficiaryCellComposables {
    internal val emptyContent: @Composable () -> Unit = {
    }
}
