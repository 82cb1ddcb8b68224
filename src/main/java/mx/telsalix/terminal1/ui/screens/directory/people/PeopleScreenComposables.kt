/*
 * Holds plain composable lambdas: a refresh indicator, a spinner for grid cells and a preview of
 * PeopleScreen. Unlike the other holders here, they are ordinary vals with no
 * composableLambdaInstance wrapping.
 */
package mx.telsalix.terminal1.ui.screens.directory.people

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import mx.telsalix.terminal1.ui.theme.orange

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object PeopleScreenComposables {
    /**
     * Passes the state and trigger distance positionally to SwipeRefreshIndicator, tinted orange.
     */
    internal val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state: SwipeRefreshState, trigger: Dp ->
        SwipeRefreshIndicator(
            state,
            trigger,
            contentColor = orange,
        )
    }

    /**
     * The LazyGridItemScope receiver lets this be passed as grid item content. With no progress
     * value, the spinner is indeterminate.
     */
    internal val loadingIndicator: @Composable LazyGridItemScope.() -> Unit = {
        CircularProgressIndicator()
    }

    // Preview content: the people screen with default arguments and a no-op click handler
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    internal val preview: @Composable () -> Unit = {
        PeopleScreen(
            action = { },
        )
    }
}
