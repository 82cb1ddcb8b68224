/*
 * Supplies the payment methods screen's orange pull-to-refresh indicator and a preview that
 * renders that screen with a remembered NavController.
 */
package mx.telsalix.terminal1.ui.screens.profile.methods

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import mx.telsalix.terminal1.ui.theme.orange

internal object PaymentMethodsScreenComposables {
  /**
   * The caller's Dp becomes the refresh trigger distance, which sets how far a pull must go before
   * a refresh starts.
   */
  internal val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
    SwipeRefreshIndicator(
      state = state,
      refreshTriggerDistance = trigger,
      contentColor = orange
    )
  }
  /**
   * The opt-in covers the experimental Material API used by the screen call.
   */
  @OptIn(ExperimentalMaterialApi::class)
  internal val preview: @Composable () -> Unit = {
    PaymentMethodsScreen(navController = rememberNavController())
  }
}
