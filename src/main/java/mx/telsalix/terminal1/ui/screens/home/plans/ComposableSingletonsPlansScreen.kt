package mx.telsalix.terminal1.ui.screens.home.plans

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

/**
 * PlansScreen gets its own controller from rememberNavController, not shared with any other lambda
 * here.
 */
private val `lambda-1`: @Composable () -> Unit = {
  PlansScreen(rememberNavController())
}
