/*
 * Draws an EmptySectionScreen with a NavController remembered across recompositions and the
 * emptyReservations value from the util package.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.util.emptyReservations

internal object EmptySectionScreenPreviewContent {
  @Composable
  operator fun invoke() {
    EmptySectionScreen(
      rememberNavController(),
      emptyReservations,
    )
  }
}
