/*
 * Shows a searchable, paged list of notifications with pull-to-refresh. The search text lives in
 * the view model's search flow, and each keystroke writes to it and schedules a delayed refresh of
 * the paging items. Tapping a card asks the view model to update that notification. When the model
 * then sets isUpdatedSuccess, the screen clears the flag and refreshes the list. The paging
 * refresh state drives the swipe indicator and the empty-state decision, and the append state adds
 * a bottom progress bar.
 */
package mx.telsalix.terminal1.ui.screens.profile.notifications

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.notifications.NotificationsViewModel
import mx.telsalix.terminal1.ui.components.SearchTextField
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * The experimental opt-in is required because the list uses stickyHeader.
 */
@ExperimentalFoundationApi
@Composable
fun NotificationsScreen(
    navController: NavHostController,
    model: NotificationsViewModel = hiltViewModel(),
) {
    val searchFlow = model.search.collectAsState()
    val notifications = model.notifications.collectAsLazyPagingItems()
    // This is true while the paging refresh load is in flight, so the swipe spinner follows paging
    // rather than only the user's gesture.
    val refreshing = notifications.loadState.refresh is LoadState.Loading
    val state = rememberSwipeRefreshState(refreshing)
    // Holding the pending search coroutine in remembered state lets it survive recomposition, so
    // the next keystroke can find it and cancel it.
    var job: Job? by remember { mutableStateOf(null) }
    val scope = rememberCoroutineScope()

    // The effect is keyed on the flag's value, so it restarts whenever the flag flips. Resetting
    // the flag to false before refreshing means a later success can set it true again and trigger
    // another refresh.
    LaunchedEffect(model.isUpdatedSuccess.value) {
        if (model.isUpdatedSuccess.value) {
            model.isUpdatedSuccess.value = false
            notifications.refresh()
        }
    }

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = stringResource(id = R.string.notifications),
                null,
                onBackClick = { navController.navigateUp() },
                onActionClick = {})
        },
        content = {
            SwipeRefresh(
                state = state,
                onRefresh = notifications::refresh,
                indicator = { refreshState, trigger ->
                    SwipeRefreshIndicator(
                        state = refreshState,
                        refreshTriggerDistance = trigger,
                    )
                },
            ) {
                // The empty-state image only shows once no refresh is running, so it does not
                // flash during the first load. It is drawn alongside the list, so the search
                // header stays usable.
                if (!state.isRefreshing && notifications.itemCount == 0) {
                    EmptyPayments(
                        image = R.drawable.empty_data,
                        title = stringResource(id = R.string.no_notifications_yet),
                        24,
                    )
                }
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // The search field stays pinned at the top while the notifications scroll
                    // beneath it.
                    stickyHeader {
                        SearchTextField(
                            null,
                            value = searchFlow.value,
                            onValueChange = { text ->
                                model.search.value = text
                                // Debounce: only the last change within 300 ms triggers a refresh
                                job?.cancel()
                                job = scope.launch(Dispatchers.Default) {
                                    // For example, typing "abc" quickly launches three jobs; the
                                    // first two are cancelled, and only the one started after "c"
                                    // survives 300 ms and calls refresh.
                                    delay(300L)
                                    notifications.refresh()
                                }
                            },
                        )
                    }
                    item { Spacer(modifier = Modifier.size(4.dp)) }
                    // Reading an index through the paging items also tells paging how far the list
                    // has scrolled. Null placeholder slots render nothing.
                    items(count = notifications.itemCount) { index ->
                        val item = notifications[index]
                        item?.let {
                            NotificationCard(notification = it, action = {
                                model.updateNotification(item)
                            })
                        }
                    }
                    // While the next page loads, a full-width progress bar is added as the last
                    // list item.
                    if (notifications.loadState.append is LoadState.Loading) {
                        item {
                            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        },
    )
}

@ExperimentalFoundationApi
@Preview(showSystemUi = true, name = "Notifications Screen")
@Composable
fun NotificationsScreenPreview() {
    Terminal1Theme {
        // The preview supplies a fresh nav controller and relies on the default view model
        // argument.
        NotificationsScreen(navController = rememberNavController())
    }
}
