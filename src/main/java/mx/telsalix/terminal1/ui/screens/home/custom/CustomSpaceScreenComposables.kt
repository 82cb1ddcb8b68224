/*
 * Holds a reassignable preview lambda that shows CustomSpaceScreen with a freshly remembered
 * NavHostController.
 */
package mx.telsalix.terminal1.ui.screens.home.custom

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

internal object CustomSpaceScreenComposables {

  @JvmField
  var preview: @Composable () -> Unit = @Composable {
    CustomSpaceScreen(rememberNavController())
  }

  /**
   * Returns whatever preview holds at call time.
   */
  internal fun getPreview(): @Composable () -> Unit = preview
}
