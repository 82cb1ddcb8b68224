/*
 * Keeps the upcoming-reservations screen's fixed slots as lambdas built once: an orange refresh
 * indicator, spacers of 8dp above and 80dp below, a loading spinner item and a preview.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import mx.telsalix.terminal1.ui.theme.orange

internal object UpcomingReservationsScreenComposables {
    /**
     * The state and trigger distance are passed by position, so their order must match
     * SwipeRefreshIndicator's first two parameters.
     */
    internal val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state: SwipeRefreshState, trigger: Dp -> SwipeRefreshIndicator(state, trigger, contentColor = orange) }
    internal val topSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(8.dp)) }
    internal val loadingIndicator: @Composable LazyItemScope.() -> Unit = { CircularProgressIndicator() }
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(80.dp)) }
    /**
     * The screen's trailing lambda is empty, so any action it reports does nothing in the preview.
     */
    internal val preview: @Composable () -> Unit = {
        rememberNavController()
        UpcomingReservationsScreen { }
    }
}
