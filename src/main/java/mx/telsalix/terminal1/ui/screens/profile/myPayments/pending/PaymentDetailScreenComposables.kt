/*
 * Provides a preview lambda that renders PaymentDetailScreen with a NavController remembered in
 * composition.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object PaymentDetailScreenComposables {
    @Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:function-naming")
    internal val preview: @Composable () -> Unit = {
        PaymentDetailScreen(
            rememberNavController(),
        )
    }
}
