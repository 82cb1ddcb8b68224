/*
 * Keeps fixed parts of the reservation setup screen as reusable composable lambdas. Some take a
 * LazyItemScope receiver for a lazy list, and others take a LazyGridItemScope receiver for a lazy
 * grid.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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

internal object ReservationSetupScreenComposables {
  /**
   * Spacer for the end of the lazy list. A LazyItemScope lambda has the wrong receiver type to be
   * grid item content, which is why gridBottomSpacer repeats the same 80 dp.
   */
  internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(80.dp))
  }

  /**
   * Bold black body2 heading for a grid cell, padded 16 dp above and below and 8 dp on each side.
   * It uses smaller type than the FiltersScreen titles.
   */
  internal val occupationTitle: @Composable LazyGridItemScope.() -> Unit = @Composable {
    Text(
      text = stringResource(R.string.occupation), modifier =
      Modifier.padding(
          vertical =
          16.dp,
            horizontal =
          8.dp,
          ),
        fontWeight =
        FontWeight.Bold, color =
      black, style =
      MaterialTheme.typography.body2
      )
  }

  internal val gridBottomSpacer: @Composable LazyGridItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(80.dp))
  }

  /**
   * Renders the full ReservationSetupScreen with a NavController created by rememberNavController
   * for this composition.
   */
  internal val preview: @Composable () -> Unit = @Composable {
    ReservationSetupScreen(rememberNavController())
  }
}
