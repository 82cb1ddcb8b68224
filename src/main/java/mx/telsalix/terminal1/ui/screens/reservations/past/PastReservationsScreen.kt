/*
 * Shows a paged list of past reservations as cards inside a pull-to-refresh container. Pages come
 * from the view model's reservations flow, and each card also receives the latest collaborator
 * value. The refresh indicator follows the refresh load state; a swipe or a new non-null search
 * refreshes the same paging items. An empty-state image and message appear when nothing is
 * refreshing and no items are loaded, and a spinner is appended while the next page loads.
 */
package mx.telsalix.terminal1.ui.screens.reservations.past

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.PastReservationsViewModel
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.screens.reservations.ReservationCard
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.ThinReservation

@Composable
fun PastReservationsScreen(
    search: String? = null,
    viewModel: PastReservationsViewModel = hiltViewModel(),
    action: (ThinReservation) -> Unit
){
    // Starts as null, so cards get a null collaborator until the flow first emits.
    val collaborator = viewModel.collaboratorManager.collaboratorFlow.collectAsState(initial = null)
    val items = viewModel.reservations.collectAsLazyPagingItems()
    val state : SwipeRefreshState = rememberSwipeRefreshState((items.loadState.refresh is LoadState.Loading))

    // Keyed on search, so this runs on first composition and again only when search changes; a
    // null search leaves the view model's query alone and triggers no refresh.
    LaunchedEffect(key1 = search){
        search?.let {
            viewModel.search.value = search
            items.refresh()
        }
    }

    SwipeRefresh(
        state = state,
        onRefresh = {
            items.refresh()
        },
        indicator = { swipeState, trigger ->
            SwipeRefreshIndicator(swipeState, trigger)
        }
    ) {
        // The empty state is drawn in addition to the list, not instead of it; the LazyColumn
        // still composes with just its two spacers.
        if (!state.isRefreshing && items.itemCount == 0){
            //If not loading and is empty show text
            EmptyPayments(R.drawable.empty_data, stringResource(R.string.no_past_reservations), 120)
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            item {
                Spacer(modifier = Modifier.height(12.dp))
            }
            items(count = items.itemCount) { index ->
                val usr = items[index]
                if (usr != null){
                    ReservationCard(usr,
                        collaborator = collaborator.value,
                        action = {
                            action(usr)
                        }
                    )
                }
            }

            // The footer spinner exists only while the next page is loading.
            if (items.loadState.append is LoadState.Loading){
                item {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(40.dp), contentAlignment = Alignment.Center){
                        CircularProgressIndicator()
                    }
                }
            }

            item{
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
    }
}

@Preview
@Composable
fun PastReservationsScreenPreview(){
    // Renders only an empty column in the theme, not the screen itself.
    Terminal1Theme {
        Column {
        }
    }
}
