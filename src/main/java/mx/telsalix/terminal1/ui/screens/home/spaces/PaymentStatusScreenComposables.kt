/*
 * Wraps PaymentStatusScreen in a no-argument composable that supplies a NavController from
 * rememberNavController.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

internal object PaymentStatusScreenComposables {
  internal val preview: @Composable () -> Unit = @Composable {
    PaymentStatusScreen(rememberNavController())
  }
}
