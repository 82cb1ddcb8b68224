package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object ComposableSingletonsPaymentDetailScreenKt {
    /**
     * PaymentDetailScreen gets a NavController from rememberNavController, kept across
     * recompositions of this lambda.
     */
    @Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable () -> Unit = {
        PaymentDetailScreen(
            rememberNavController(),
        )
    }
}
