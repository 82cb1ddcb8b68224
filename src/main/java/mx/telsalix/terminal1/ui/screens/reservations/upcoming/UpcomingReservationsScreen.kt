/*
 * Shows the upcoming reservations as a paged list with swipe-to-refresh. It reads the collaborator
 * flow and the paged reservations from the view model. The paged items are reloaded when the
 * caller sets needReload, changes the search term or pulls to refresh. Tapping a card passes that
 * reservation to action.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.UpcomingReservationsViewModel
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.screens.reservations.ReservationCard
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.ThinReservation

@Composable
fun UpcomingReservationsScreen(
    search: String? = null,
    needReload: Boolean = false,
    viewModel : UpcomingReservationsViewModel = hiltViewModel(),
    action: (ThinReservation) -> Unit
) {
    // Holds null until the collaborator flow first emits, so each card must handle a missing
    // collaborator.
    val collaborator = viewModel.collaboratorManager.collaboratorFlow.collectAsState(initial = null)
    val reservations = viewModel.reservations.collectAsLazyPagingItems()
    // The indicator tracks the paging refresh state, so it spins during the first load as well as
    // during any later refresh.
    val state = rememberSwipeRefreshState(isRefreshing = reservations.loadState.refresh is LoadState.Loading)

    // Keyed on needReload, so the effect runs again only when the flag changes value; a flag that
    // stays true does not cause repeated reloads.
    LaunchedEffect(key1 = needReload){
        if(needReload) reservations.refresh()
    }

    // The term is stored in the view model before refresh so that the reloaded pages use it; a
    // null search keeps the current term and skips the reload.
    LaunchedEffect(key1 = search) {
        search?.let{
            viewModel.search.value = it
            reservations.refresh()
        }
    }

    SwipeRefresh(
        state = state,
        onRefresh = { reservations.refresh() },
        indicator = { s, trigger ->
            // Use the default indicator for that sweet Material feeling...
            SwipeRefreshIndicator(
                modifier = Modifier.padding(0.dp),
                state = s,
                refreshTriggerDistance = trigger,
                backgroundColor = MaterialTheme.colors.onPrimary,
                contentColor = MaterialTheme.colors.primary,
            )
        }

    ) {
        // Drawn in the same container as the list, and only once loading has finished with zero
        // items.
        if(!state.isRefreshing && reservations.itemCount == 0){
            EmptyPayments(image = R.drawable.empty_data, title = stringResource(id = R.string.no_reservation_yet), 120)
        }
        LazyColumn(modifier = Modifier.fillMaxSize()){
            item { Spacer(modifier = Modifier.height(16.dp)) }
            // Reading an item by index also lets paging fetch further pages; null entries are
            // skipped.
            items(count = reservations.itemCount) { index ->
                val reservation = reservations[index]
                reservation?.let {
                    ReservationCard(reservation = it, collaborator = collaborator.value) {
                        action(reservation)
                    }
                }
            }
            // Adds extra space at the bottom while the next page is loading.
            if( reservations.loadState.append is LoadState.Loading)
                item { Spacer(modifier = Modifier.height(160.dp)) }
            item { Spacer(modifier = Modifier.height(64.dp)) }
        }
    }
}


@Preview(showBackground = true)
@Composable
fun UpcomingReservationsScreenPreview() {
    // The preview draws only the empty theme.
    Terminal1Theme {
    }
}
