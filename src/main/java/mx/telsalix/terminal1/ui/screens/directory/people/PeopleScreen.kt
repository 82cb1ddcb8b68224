/*
 * Shows a two-column grid of paged directory collaborators with pull-to-refresh. A non-null search
 * text is stored in the view model's peopleSearch, and the paged data is then refreshed; a swipe
 * also refreshes it. While no refresh is loading and the list is empty, an empty-state image and
 * message are drawn inside the refresh container. Tapping a card passes that collaborator to
 * action.
 */
package mx.telsalix.terminal1.ui.screens.directory.people

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.directory.DirectoryViewModel
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.DirectoryCollaborator

@Composable
@ExperimentalFoundationApi
fun PeopleScreen(
    peopleSearch: String? = null,
    viewModel: DirectoryViewModel = hiltViewModel(),
    action: (DirectoryCollaborator) -> Unit
) {
    val collaboratorsPagingItems: LazyPagingItems<DirectoryCollaborator> =
        viewModel.collaborators.collectAsLazyPagingItems()

    // The indicator follows the refresh load state, so it shows for swipe reloads and for
    // search-triggered reloads alike.
    val state = rememberSwipeRefreshState(
        isRefreshing = collaboratorsPagingItems.loadState.refresh is LoadState.Loading
    )

    // Keyed on peopleSearch, so this reruns only when the text changes; null leaves the current
    // query and data as they are.
    LaunchedEffect(peopleSearch) {
        peopleSearch?.let {
            viewModel.peopleSearch.value = peopleSearch
            collaboratorsPagingItems.refresh()
        }
    }

    SwipeRefresh(state = state,
        indicator = { swipeRefreshState, trigger ->
            SwipeRefreshIndicator(state = swipeRefreshState, refreshTriggerDistance = trigger)
        },
        onRefresh = { collaboratorsPagingItems.refresh() }) {
        // Checking isRefreshing keeps the empty message hidden while the first page is still
        // loading, for example right after a new search clears the list.
        if (!state.isRefreshing && collaboratorsPagingItems.itemCount == 0) {
            EmptyPayments(
                R.drawable.empty_data,
                stringResource(id = R.string.no_people_share)
            )
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 80.dp),
            modifier = Modifier.fillMaxSize(),
        ) {
            // Reading by index lets Paging load further pages as the grid scrolls; a slot whose
            // item is still null draws nothing.
            items(collaboratorsPagingItems.itemCount) { index ->
                collaboratorsPagingItems[index]?.let { collaborator ->
                    CollaboratorCard(collaborator = collaborator, action = { action(collaborator) })
                }
            }
            if (collaboratorsPagingItems.loadState.append is LoadState.Loading) {
                item {
                }
            }
        }
    }
}

@Preview
@Composable
@ExperimentalFoundationApi
fun PeopleScreenPreview() {
    Terminal1Theme {

    }
}
