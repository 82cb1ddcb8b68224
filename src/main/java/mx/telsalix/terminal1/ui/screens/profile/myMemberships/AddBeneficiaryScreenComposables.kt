/*
 * Provides a preview lambda that renders AddBeneficiaryScreen with a NavController remembered in
 * composition.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object AddBeneficiaryScreenComposables {
    internal val preview: @Composable () -> Unit = {
        AddBeneficiaryScreen(rememberNavController())
    }
}
