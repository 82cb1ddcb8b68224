package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object ComposableSingletonsAddBeneficiaryScreenKt {
    /**
     * Renders AddBeneficiaryScreen with a nav controller remembered inside this composition.
     */
    internal val lambda_1: @Composable () -> Unit = {
        AddBeneficiaryScreen(rememberNavController())
    }
}
