/*
 * Shows a paged list of paid payments from the view model inside a pull-to-refresh container, and
 * passes a tapped payment to the caller's action. The paging items are collected as Compose state.
 * The swipe state follows whether the paging refresh load is running. An empty-state view appears
 * when no refresh is running and no items are loaded.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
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
import mx.telsalix.terminal1.domain.profile.myPayments.PaymentsViewModel
import mx.telsalix.terminal1.ui.screens.profile.myPayments.paid.PaidPaymentCell
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.ThinPayment

@Composable
fun PaidPaymentsScreen(
    viewModel: PaymentsViewModel = hiltViewModel(),
    action: (ThinPayment) -> Unit
) {
    val payments = viewModel.payments.collectAsLazyPagingItems()
    // The indicator shows only while the paging refresh load is in progress, so a pull that calls
    // payments.refresh() keeps it spinning until that load ends.
    val state = rememberSwipeRefreshState(payments.loadState.refresh is LoadState.Loading)

    SwipeRefresh(state = state, onRefresh = {
        payments.refresh()
    }, indicator = { indicatorState, trigger ->
        SwipeRefreshIndicator(state = indicatorState, refreshTriggerDistance = trigger)
    }) {

        if (!state.isRefreshing && payments.itemCount == 0) {
            // This is drawn in the same container as the LazyColumn below, so the message shows
            // through the empty list.
            EmptyPayments(image = R.drawable.empty_data, title = stringResource(id = R.string.empty_payments), 64)
        }

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                Spacer(modifier = Modifier.height(14.dp))
            }

            items(count = payments.itemCount) { index ->
                val payment = payments[index]
                // Items that are not loaded yet come back as null and are skipped instead of drawn
                // as placeholders.
                payment?.let {
                    PaidPaymentCell(payment) {
                        action(payment)
                    }
                }
            }

            // Adds extra bottom space only while the next page is loading.
            if (payments.loadState.append is LoadState.Loading) {
                item {
                    Spacer(modifier = Modifier.height(14.dp))
                }
            }
        }

    }
}

@Preview(showBackground = true)
@Composable
fun PaidPaymentsScreenPreview() {
    // The preview renders only the theme wrapper, with no screen content.
    Terminal1Theme {

    }
}
