/*
 * Keeps fixed pieces of the filters list as composable lambdas with a LazyItemScope receiver, so
 * each one can be passed straight to a lazy list item as its content. Because they are vals in an
 * object, each lambda is created once and the same instance is reused.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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

internal object FiltersScreenComposables {
  /**
   * Adds 24 dp of empty vertical space as its own list item.
   */
  internal val topSpacer: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(24.dp))
  }

  /**
   * Bold body1 heading in the theme's black, with 24 dp of padding above it. amenitiesTitle
   * repeats this styling exactly, so a style change must be made in both.
   */
  internal val spaceTitle: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(
      text = stringResource(R.string.space), modifier =
      Modifier.padding(
            top =
          24.dp,
          ),
        fontWeight =
        FontWeight.Bold, color =
      black, style =
      MaterialTheme.typography.body1
      )
  }

  internal val amenitiesTitle: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(
      text = stringResource(R.string.amenities), modifier =
      Modifier.padding(
            top =
          24.dp,
          ),
        fontWeight =
        FontWeight.Bold, color =
      black, style =
      MaterialTheme.typography.body1
      )
  }

  /**
   * Adds 80 dp of trailing empty space, the same height as the spacers in
   * ReservationSetupScreenComposables.
   */
  internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(80.dp))
  }

  /**
   * Renders the full FiltersScreen with a NavController created by rememberNavController for this
   * composition.
   */
  internal val preview: @Composable () -> Unit = @Composable {
    FiltersScreen(rememberNavController())
  }
}
