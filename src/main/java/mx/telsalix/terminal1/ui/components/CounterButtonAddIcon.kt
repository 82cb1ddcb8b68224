/*
 * Draws the ic_add drawable resource as an Image with the content description Add icon, taking a
 * RowScope argument from its caller.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import mx.telsalix.terminal1.R

internal object CounterButtonAddIcon {
  @Composable
  operator fun invoke(scope: RowScope) {
    Image(
      painter = painterResource(id = R.drawable.ic_add),
      contentDescription = "Add icon"
    )
  }
}
