/*
 * Supplies the contracts screen's orange pull-to-refresh indicator and a preview that renders
 * MyContractsScreen with a remembered NavController.
 */
package mx.telsalix.terminal1.ui.screens.profile.myContracts

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.navigation.compose.rememberNavController

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

import mx.telsalix.terminal1.ui.theme.orange

/**
 * Shared composable lambdas of the contracts screen.
 */
object MyContractsScreenComposables {
  /**
   * Arguments are named, so their order here does not matter; the caller's Dp is the distance a
   * pull must travel to trigger a refresh.
   */
  internal val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
      SwipeRefreshIndicator(
          state = state,
          contentColor = orange,
          refreshTriggerDistance = trigger
      )

  }
  internal val preview: @Composable () -> Unit = {
      MyContractsScreen(rememberNavController())
  }
}
