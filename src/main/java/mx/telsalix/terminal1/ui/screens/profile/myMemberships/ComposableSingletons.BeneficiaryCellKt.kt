package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.runtime.Composable

object ComposableSingletonsBeneficiaryCellKt {
    /**
     * Empty composable body, so invoking it draws nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {
    }
}
