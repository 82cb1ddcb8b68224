package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black

/**
 * @suppress
 */
object FiltersScreenParts {
  /**
   * @suppress
   */
  @JvmField
  val buildingsTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.buildings),
      modifier = Modifier.padding(top = 24.dp),
      style = MaterialTheme.typography.body1,
      fontWeight = FontWeight.Bold,
      color = Black
    )
  }
}
