/*
 * Draws one Alert with fixed Spanish text and a press handler that does nothing.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable

internal object AlertPreviewContent {
  @Composable
  operator fun invoke() {
    Alert(
      false,
      text = "Mensaje",
      message = "Se ha generado tu invitación de manera exitosa",
      onPress = {  },
    )
  }
}
