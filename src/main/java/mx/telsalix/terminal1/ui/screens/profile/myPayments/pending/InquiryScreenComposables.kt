/*
 * Provides a preview lambda that renders InquiryScreen with a remembered NavController. The lambda
 * opts into ExperimentalMaterialApi.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object InquiryScreenComposables {
    @Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:function-naming")
    @OptIn(ExperimentalMaterialApi::class)
    internal val preview: @Composable () -> Unit = {
        InquiryScreen(
            rememberNavController(),
        )
    }
}
