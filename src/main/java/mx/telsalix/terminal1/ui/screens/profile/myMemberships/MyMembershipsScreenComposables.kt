/*
 * Supplies the memberships screen's orange pull-to-refresh indicator and a preview that renders
 * MyMembershipsScreen with a remembered NavController.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.ui.theme.orange

object MyMembershipsScreenComposables {
    /**
     * The caller's Dp sets how far the user must pull before a refresh is triggered.
     */
    internal val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTriggerDistance ->
        SwipeRefreshIndicator(state = state, refreshTriggerDistance = refreshTriggerDistance, contentColor = orange)
    }

    internal val preview: @Composable () -> Unit = {
        MyMembershipsScreen(rememberNavController())
    }
}
