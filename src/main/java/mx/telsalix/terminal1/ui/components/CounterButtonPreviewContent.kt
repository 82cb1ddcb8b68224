/*
 * Draws a CounterButton with count 1 and a do-nothing callback.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable

internal object CounterButtonPreviewContent {
  @Composable
  operator fun invoke() {
    CounterButton(
      count = 1,
      {  },
    )
  }
}
