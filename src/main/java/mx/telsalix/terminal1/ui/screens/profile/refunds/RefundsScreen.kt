/*
 * Shows a list of refunds under a top bar with a back button. The screen reads the view model's
 * refunds state and chooses what to draw by whether it is APILoading or APISuccess. Both a
 * pull-to-refresh gesture and a returned "updatedContract" result call refresh on the model.
 */
package mx.telsalix.terminal1.ui.screens.profile.refunds

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.domain.profile.refunds.RefundsViewModel
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1_connection.model.AvailableReservation
import mx.telsalix.terminal1_connection.model.Refund

@Composable
fun RefundsScreen(
    navController: NavHostController,
    model: RefundsViewModel = hiltViewModel(),
) {
    // Collecting as state recomposes the screen each time the view model emits a new result.
    val refunds by model.refunds.collectAsState()

    // Re-fetch refunds when an updated contract is returned to this screen
    navController.getResult<AvailableReservation>("updatedContract")?.let {
        // Keying the effect on the returned value makes refresh run once for each new result, not
        // on every recomposition.
        LaunchedEffect(it) {
            model.refresh()
        }
    }

    TrackScreenView(screenName = "Refunds", analytics = model.shareAnalytics())

    Scaffold(topBar = {
        TopAppBarBackNavigation(title = stringResource(R.string.refunds),
            null,
            onBackClick = navController::navigateUp,
            onActionClick = {})
    }) {
        // The indicator spins while the current state is APILoading and stops when any other state
        // arrives.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = refunds is APILoading),
            onRefresh = { model.refresh() },
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            },
        ) {
            when (val result = refunds) {
                is APILoading -> {
                    // While loading, this empty column draws nothing, so only the refresh
                    // indicator is visible.
                    Column(
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                    ) {
                    }
                }
                is APISuccess -> {
                    // The cast assumes that a successful result always carries a List of Refund.
                    val data = result.data as List<Refund>
                    if (data.isEmpty()) {
                        // The placeholder is drawn here, and the LazyColumn below still follows it
                        // with zero rows.
                        EmptyPayments(R.drawable.empty_data, stringResource(R.string.no_refunds_yet), 96)
                    }
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Each row gets its refund by index, from 0 up to data.size minus 1.
                        items(data.size) { item -> RefundCell(refund = data[item]) }
                    }
                }
                else -> {}
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun RefundsScreenPreview() {
    // The preview wraps no content, so it renders only the theme.
    Terminal1Theme {
    }
}
