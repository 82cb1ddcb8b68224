package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.ui.theme.orange

object ComposableSingletonsMyMembershipsScreenKt {
    /**
     * Swipe-refresh indicator tinted with the theme orange. The state and trigger distance pass
     * through unchanged.
     */
    internal val lambda_1: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTriggerDistance ->
        SwipeRefreshIndicator(state = state, refreshTriggerDistance = refreshTriggerDistance, contentColor = orange)
    }

    /**
     * Renders MyMembershipsScreen with a locally remembered nav controller.
     */
    internal val lambda_2: @Composable () -> Unit = {
        MyMembershipsScreen(rememberNavController())
    }
}
