/*
 * Holds a preview of PlansScreen with a new navigation controller.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.navigation.compose.rememberNavController

/**
 * The preview opts in to the experimental Material and pager APIs for its call to PlansScreen.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
private val plansScreenPreview: @Composable () -> Unit = {
  PlansScreen(rememberNavController())
}
