/*
 * Shows a paged, pull-to-refresh list of public companies from DirectoryViewModel, with an
 * empty-state image when nothing has loaded. A non-null search term is written into the view
 * model's search state and then the paging data is refreshed. Tapping a card hands that company to
 * the caller's action.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import mx.telsalix.terminal1.domain.directory.DirectoryViewModel
import mx.telsalix.terminal1.ui.components.LoadingRow
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.PublicCompany

@Composable
fun CompaniesScreen(
    search: String? = null,
    viewModel: DirectoryViewModel = hiltViewModel(),
    action: (PublicCompany) -> Unit
) {
    // Collecting the paging flow here ties page loads to this composition, and the same
    // lazyCompanies drives the refresh indicator, the empty check and the list rows.
    val lazyCompanies = viewModel.companies.collectAsLazyPagingItems()

    // The indicator spins only while the refresh load is Loading, so it shows for both a pull and
    // a search-triggered refresh.
    val state = rememberSwipeRefreshState(
        isRefreshing = lazyCompanies.loadState.refresh is LoadState.Loading
    )

    // Keyed on search, this reruns only when the term changes; a null term leaves the current
    // search untouched and skips the refresh. The value is set before refresh() so the reload uses
    // the new term.
    LaunchedEffect(key1 = search) {
        search?.let {
            viewModel.searchCompanies.value = it
            lazyCompanies.refresh()
        }
    }

    SwipeRefresh(
        state = state,
        onRefresh = { lazyCompanies.refresh() },
        content = {
            if (!state.isRefreshing && lazyCompanies.itemCount == 0)
                EmptyPayments(
                    R.drawable.empty_data,
                    stringResource(id = R.string.no_companies_message),
                    96
                )
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The top spacer and the 70dp bottom spacer are list items, so they scroll with
                // the cards.
                item {
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                }
                items(count = lazyCompanies.itemCount) { index ->
                    lazyCompanies[index]?.let { company ->
                        CompanyCard(company) {
                            action(company)
                        }
                    }
                }
                item {
                    Spacer(modifier = Modifier.padding(bottom = 70.dp))
                }
                // The loading row comes after the bottom spacer and appears only while another
                // page is being appended.
                if (lazyCompanies.loadState.append is LoadState.Loading) {
                    item {
                        LoadingRow()
                    }
                }
            }
        }, indicator = { indicatorState, trigger ->
            SwipeRefreshIndicator(
                state = indicatorState,
                refreshTriggerDistance = trigger,
                backgroundColor = LocalContentColor.current,
                contentColor = MaterialTheme.colors.background
            )
        }
    )
}

@Preview
@Composable
fun CompaniesScreenPreview() {
    Terminal1Theme {
        // The preview uses a no-op action and the default view model.
        CompaniesScreen {
        }
    }
}
