/*
 * Shows a paged, pull-to-refresh list of invitations taken from the view model's paging flow,
 * drawing one card per loaded invitation and passing taps to the caller's action. A refresh can
 * start from a swipe or from the reload flag, and both call refresh on the same paging items. An
 * empty-state message appears when nothing is loaded and no refresh is running. A spinner is
 * appended while the next page loads. The preview renders only the empty state.
 */
package mx.telsalix.terminal1.ui.screens.invitations.sent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.invitations.InvitationsViewModel
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.largerPadding
import mx.telsalix.terminal1_connection.model.Invitation

@Preview
@Composable
fun SentInvitationScreenPreview() = Terminal1Theme {
    EmptyPayments(
        image = R.drawable.empty_data,
        title = stringResource(id = R.string.no_made_invitations_message),
        96,
    )
}

@Composable
fun SentInvitationScreen(
    reload: Boolean = false,
    model: InvitationsViewModel = hiltViewModel(),
    action: (Invitation) -> Unit,
) {
    val items = model.invitations.collectAsLazyPagingItems()
    // Whether the indicator shows is derived from the refresh load state, so it is on while the
    // first page or a refreshed page is loading.
    var state = rememberSwipeRefreshState(isRefreshing = items.loadState.refresh is LoadState.Loading)

    // Keyed on reload, so the effect runs again only when the flag changes, and refreshes only
    // when it becomes true, including when the screen is first composed with true.
    LaunchedEffect(key1 = reload) {
        if (reload) {
            items.refresh()
        }
    }

    SwipeRefresh(
        state = state,
        onRefresh = {
            items.refresh()
        },
        indicator = { refreshState, trigger ->
            SwipeRefreshIndicator(state = refreshState, shape = CircleShape, contentColor = MaterialTheme.colors.primary, scale = true, refreshTriggerDistance = trigger)
        },
    ) {
        // The isRefreshing check keeps the empty message hidden during the initial load, when
        // itemCount is still 0. The message is drawn alongside the list, not instead of it.
        if (!state.isRefreshing && items.itemCount == 0) {
            EmptyPayments(
                image = R.drawable.empty_data,
                title = stringResource(id = R.string.no_made_invitations_message),
                96,
            )
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            item {
                Spacer(modifier = Modifier.requiredSizeIn(minHeight = 0.dp, maxHeight = 5.dp))
            }

            // Reading items[index] also lets paging load pages near that position. A null slot is
            // a placeholder and draws nothing.
            items(count = items.itemCount) { index ->
                items[index]?.let {
                    InvitationCard(
                        invitation = it,
                        action = { action(it) },
                    )
                }
            }

            // The spinner item appears only while the next page is appending, so it sits below the
            // last loaded card.
            if (items.loadState.append is LoadState.Loading) {
                item {
                    CircularProgressIndicator(
                        modifier =
                        Modifier
                            .padding(vertical = largerPadding)
                            .wrapContentHeight(Alignment.CenterVertically)
                            .wrapContentWidth(Alignment.CenterHorizontally),
                    )
                }
            }

            // The bottom spacer adds largerPadding below a height of at most 5 dp, so the last
            // card does not touch the edge.
            item {
                Spacer(
                    modifier =
                    Modifier
                        .padding(bottom = largerPadding)
                        .requiredSizeIn(minHeight = 0.dp, maxHeight = 5.dp),
                )
            }
        }
    }
}
