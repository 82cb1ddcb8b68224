/*
 * Holds composable lambdas for the spaces list: a themed pull-to-refresh indicator, list item
 * filler for spacing and loading, and a host that gives the list screen its own navigation
 * controller. Each is a property whose getter returns a lambda, so it can be passed as a slot
 * argument instead of being written inline at the call site.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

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

/**
 * Takes the swipe-refresh state and the pull distance that triggers a refresh, passes both
 * unchanged to the accompanist indicator and only sets its color to the theme orange.
 */
internal val spacesListRefreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit
    get() =
        { state, trigger ->
            SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger, contentColor = orange)
        }

/**
 * Adds an 8 dp gap as a lazy list item.
 */
internal val spacesListSpacer: @Composable LazyItemScope.() -> Unit
    get() = { Spacer(Modifier.height(8.dp)) }

/**
 * Shows an indeterminate spinner as a lazy list item while content loads.
 */
internal val spacesListLoading: @Composable LazyItemScope.() -> Unit
    get() = { CircularProgressIndicator() }

/**
 * The navigation controller is created and remembered inside this composition.
 */
internal val spacesListScreenHost: @Composable () -> Unit
    get() =
        {
            SpacesListScreen(rememberNavController())
        }
