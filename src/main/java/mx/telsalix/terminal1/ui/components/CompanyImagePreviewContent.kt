/*
 * Calls CompanyImage with no arguments, inside a composable invoke operator.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable

internal object CompanyImagePreviewContent {
  @Composable
  operator fun invoke() {
    CompanyImage()
  }
}
