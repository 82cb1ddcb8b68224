/*
 * Draws one AlertSheet with the logout drawable and string resource, fixed Spanish confirm text,
 * and action and close handlers that do nothing.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mx.telsalix.terminal1.R

internal object AlertSheetPreviewContent {
  @Composable
  operator fun invoke() {
    AlertSheet(
      image = R.drawable.logout,
      title = stringResource(R.string.logout),
      message = "¿Estás seguro de querer cerrar sesión?",
      buttonTitle = "Cerrar sesión",
      action = {  },
      close = {  },
    )
  }
}
