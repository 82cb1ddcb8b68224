/*
 * Shows alliance companies from the view model's paged alliances flow in a two-column grid, inside
 * a swipe-to-refresh container. A non-null search term is written into the view model's search
 * state before the paged list is reloaded. Tapping a card passes that company to the caller's
 * action. Paging load states decide when the refresh indicator, the empty message and the bottom
 * spinner appear.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.directory.DirectoryViewModel
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1_connection.model.PublicAllianceCompany

@Composable
fun AlliancesScreen(
    search: String? = null,
    viewModel: DirectoryViewModel = hiltViewModel(),
    action: (PublicAllianceCompany) -> Unit,
) {
    // These paged items supply both the grid contents and the load states that every indicator
    // below reads.
    val companies = viewModel.alliances.collectAsLazyPagingItems()

    // The indicator shows while the refresh load is Loading, and this is recomputed on each
    // recomposition.
    val swipeRefreshState = rememberSwipeRefreshState(companies.loadState.refresh is LoadState.Loading)

    // Apply a new search term and reload the paged results
    LaunchedEffect(search) {
        // The effect reruns only when search changes, and a null value keeps the current filter.
        // The term is set before refresh() so that the reload uses it.
        if(search != null) {
            viewModel.searchAlliances.value = search
            companies.refresh()
        }
    }

    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            companies.refresh()
        },
        indicator = { state, trigger ->
            val triggerPx = with(LocalDensity.current) { trigger.toPx() }
            SwipeProgressIndicator(
                modifier = Modifier.rotate(state.indicatorOffset / triggerPx * 180),
                progress = state.indicatorOffset / triggerPx,
                strokeWidth = 2.dp,
                contentColor = MaterialTheme.colors.primary
            )
        }, 
    ) {
        // The empty message is drawn in the same container as the grid, so it only appears when no
        // refresh is running and no items are loaded.
        if (!swipeRefreshState.isRefreshing && companies.itemCount == 0) {
            EmptyPayments(
                R.drawable.empty_data,
                stringResource(R.string.no_alliances_message),
                96
            )
        }

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 80.dp)
        ) {
            items(companies.itemCount) { position ->
                val company = companies[position]
                company?.let { AllianceCard(alliance = it) { action.invoke(company) } }
            }

            // The footer spinner is added only while the next page is loading.
            if (companies.loadState.append is LoadState.Loading) {
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        horizontalAlignment = CenterHorizontally
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.colors.primary)
                    }
                }
            }

        }
    }
}
