/*
 * Holds two reassignable composable lambdas: a bold title row and a preview of
 * FastReservationScreen. Each has a getter that returns whatever its field holds when the getter
 * is called.
 */
package mx.telsalix.terminal1.ui.screens.home.fast

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black

internal object FastReservationScreenComposables {

  @JvmField
  var spaceTitle: @Composable LazyItemScope.() -> Unit =
      @Composable {
        // Bold black body1 text over the space string, with 24dp above and 16dp at each side.
        Text(text = stringResource(R.string.space),
            modifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp),
            color = black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
      }

  @JvmField
  var preview: @Composable () -> Unit = @Composable {
    FastReservationScreen(rememberNavController())
  }

  internal fun getSpaceTitle(): @Composable LazyItemScope.() -> Unit = spaceTitle

  internal fun getPreview(): @Composable () -> Unit = preview
}
