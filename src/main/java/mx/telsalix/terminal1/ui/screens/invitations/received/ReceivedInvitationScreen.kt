/*
 * Shows the invitations the user received as a paged list with pull-to-refresh. The view model's
 * paging flow is collected into lazy paging items. Their refresh load state drives the swipe
 * indicator, and a swipe gesture calls refresh on those same items. An empty-state message is
 * drawn alongside the list when nothing has loaded and no refresh is running.
 */
package mx.telsalix.terminal1.ui.screens.invitations.received

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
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
import mx.telsalix.terminal1.domain.invitations.InvitationsViewModel
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

@Composable
fun ReceivedInvitationScreen(
    model: InvitationsViewModel = hiltViewModel()
) {
    val exchanges = model.receivedInvitations.collectAsLazyPagingItems()

    // The indicator starts spinning only for a refresh load, such as the first page or a swipe.
    // Loads of later pages leave it idle and show the list footer instead.
    val state = rememberSwipeRefreshState(
        (exchanges.loadState.refresh is LoadState.Loading)
    )

    SwipeRefresh(
        state = state,
        onRefresh = exchanges::refresh,
        indicator = { indicatorState, trigger ->
            SwipeRefreshIndicator(state = indicatorState, refreshTriggerDistance = trigger)
        }
    ) {
        // Checking isRefreshing keeps the empty message hidden during the first load, while the
        // item count is still zero.
        if (!state.isRefreshing && exchanges.itemCount == 0) {
            EmptyPayments(R.drawable.empty_data, stringResource(R.string.no_invitations_message), 96)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            item {
            }


            // Reading exchanges[index] lets paging fetch more pages as the user nears the end. A
            // null placeholder draws nothing for its slot.
            items(count = exchanges.itemCount) { index ->
                val currentPost = exchanges[index]
                currentPost?.let {
                    InvitationItemCombinedList(
                        invitation = it,
                        isReceived = true
                    )
                }
            }

            // Footer shown while the next page is loading
            if (exchanges.loadState.append is LoadState.Loading) {
                item {
                    CircularProgressIndicator()
                }
            }

            // Adds a fixed 70 dp gap after the last row and any loading footer.
            item {
                Spacer(modifier = Modifier.height(70.dp))
            }
        }
    }
}

@Preview
@Composable
fun ReceivedInvitationScreenPreview() {
    Terminal1Theme {

    }
}
