/*
 * Holds a preview lambda that shows PlanCheckoutScreen with a new navigation controller that has
 * nothing on its back stack.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

private val planCheckoutScreenPreview: @Composable () -> Unit = {
  PlanCheckoutScreen(rememberNavController())
}
