/*
 * Holds composable lambdas that are built once when the object loads, each wrapped by
 * composableLambdaInstance with tracking off. The refresh indicator takes the pull state and a
 * trigger distance. The three lambdas with a LazyItemScope receiver ignore that scope and can be
 * passed as lazy-list item content. The preview renders the whole CompaniesScreen.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import mx.telsalix.terminal1.ui.theme.orange

internal object CompaniesScreenComposables {
    /**
     * Draws the accompanist refresh indicator for the given state, using the Dp argument as the
     * pull distance that starts a refresh, tinted orange.
     */
    internal var refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit =
        composableLambdaInstance(1050052288, false) @Composable { state: SwipeRefreshState, trigger: Dp ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                contentColor = orange
            )
        } as @Composable (SwipeRefreshState, Dp) -> Unit

    /**
     * The two spacers differ only in height, 8dp here and 80dp in bottomSpacer.
     */
    internal var topSpacer: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-983219134, false) @Composable { _: LazyItemScope ->
            Spacer(Modifier.height(8.dp))
        } as @Composable LazyItemScope.() -> Unit

    internal var bottomSpacer: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-42287317, false) @Composable { _: LazyItemScope ->
            Spacer(Modifier.height(80.dp))
        } as @Composable LazyItemScope.() -> Unit

    /**
     * No progress value is passed, so the spinner runs indeterminately for as long as the caller
     * shows it.
     */
    internal var loadingIndicator: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-148006645, false) @Composable { _: LazyItemScope ->
            CircularProgressIndicator()
        } as @Composable LazyItemScope.() -> Unit

    internal var preview: @Composable () -> Unit =
        composableLambdaInstance(703176419, false) @Composable {
            rememberNavController()
            // The trailing lambda fills CompaniesScreen's last parameter and does nothing here.
            CompaniesScreen { }
        } as @Composable () -> Unit
}
