/*
 * Shows a paged list of pending payments from the view model, wrapped in swipe-to-refresh. The
 * paging refresh state drives the pull indicator. A pull on the list reloads the paged data. When
 * no refresh is running and nothing is loaded, an empty-state message appears. Each loaded payment
 * becomes a cell whose tap hands that payment to the caller's action, and a spinner row is
 * appended while the next page loads.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.myPayments.PendingPaymentsViewModel
import mx.telsalix.terminal1.ui.screens.profile.myPayments.pending.PendingPaymentCell
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.ThinPayment

@Composable
fun PendingPaymentsScreen(
    viewModel: PendingPaymentsViewModel = viewModel(),
    action: (ThinPayment) -> Unit
) {
    val payments = viewModel.payments.collectAsLazyPagingItems()

    // Uses only the refresh load state, so fetching later pages does not show the pull indicator.
    val isRefreshing = payments.loadState.refresh is LoadState.Loading
    val state = rememberSwipeRefreshState(isRefreshing = isRefreshing)
    SwipeRefresh(
        state = state,
        onRefresh = { payments.refresh() },
        indicator = { indicatorState, refreshTrigger ->
            SwipeRefreshIndicator(state = indicatorState, refreshTriggerDistance = refreshTrigger)
        },
    ) {
        // Both checks are needed: the item count is zero during the first load too, and without
        // the refresh check the empty message would appear while data is still arriving.
        if (!state.isRefreshing && payments.itemCount == 0) {
            EmptyPayments(
                image = R.drawable.done,
                title = stringResource(id = R.string.no_pending_payments),
                64
            )
        }

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(count = payments.itemCount) { index ->
                val payment = payments[index]
                // Indexing the paging items also signals access, which lets the pager fetch
                // further pages as the list scrolls; a position that is not loaded yet returns
                // null and draws nothing.
                if (payment != null) {
                    PendingPaymentCell(payment = payment, action = { action(payment) })
                }
            }

            // Loading indicator while the next page is being fetched
            if (payments.loadState.append is LoadState.Loading) {
                // Added as one extra row after the payments only while an append is loading, so it
                // disappears once that page arrives.
                item {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PendingPaymentsScreenPreview() {
    Terminal1Theme {
        PendingPaymentsScreen(action = {})
    }
}
