/*
 * Shows a paged, searchable list of spaces and feeds navigation arguments and results into a
 * SpacesViewModel. Each incoming value (type, filters, fast-reservation flag, building) is pushed
 * into the view model inside a LaunchedEffect keyed on that value, so it is applied once per
 * distinct value instead of on every recomposition. The paging flow is collected as lazy items,
 * and swipe-to-refresh and a debounced search field both refresh it. The filter button and card
 * taps pass the current state to other screens as arguments before navigating.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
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
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilters
import mx.telsalix.terminal1.domain.home.spaces.SpacesViewModel
import mx.telsalix.terminal1.ui.components.SearchTextField
import mx.telsalix.terminal1.ui.components.SpaceCard
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.clearArgument
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.SpaceType

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SpacesListScreen(
    navController: NavHostController,
    model: SpacesViewModel = hiltViewModel()
) {
    // Starts as null so the empty state can fall back to the generic spaces label; a building
    // argument, read later, overwrites the type-based title.
    var title: String? = null
    navController.getArgument<SpaceType>("spaceType")?.let { type ->
        title = stringResource(id = if (type == SpaceType.Office) R.string.private_offices else R.string.meeting_rooms)
        LaunchedEffect(type) { model.setType(type) }
    }
    // applyFilters replaces the view model's pager; reading the applied filters here recomposes the
    // screen when they change, so it collects the new one.
    model.spaceFilters.collectAsState().value
    val spaces = model.spaces.collectAsLazyPagingItems()
    val coupons by model.coupons.collectAsState()
    // Derived from the refresh load state, so the indicator also shows for refreshes started by
    // search or by the initial load, not only by a swipe.
    val refreshState = rememberSwipeRefreshState(isRefreshing = spaces.loadState.refresh is LoadState.Loading)

    // Filters can come back as a result from the filters screen or arrive as a plain argument;
    // both paths call applyFilters, and an equal value does not restart the effect.
    navController.getResult<SpaceFilters>("appliedFilters")?.let { filters ->
        LaunchedEffect(filters) {
            model.applyFilters(filters)
        }
    }

    navController.getArgument<SpaceFilters>("appliedFilters")?.let { filters ->
        LaunchedEffect(filters) {
            model.applyFilters(filters)
        }
    }

    navController.getArgument<BooleanArgument>("isFastReservation")?.let { argument ->
        LaunchedEffect(argument) {
            // Stored here and later forwarded to the detail screen under the key
            // "isFastReservation2".
            model.isFastReservation.value = argument
        }
    }

    navController.getArgument<Building>("building")?.let { building ->
        title = building.name
        LaunchedEffect(building) {
            model.building.value = building
        }
    }

    val search by model.search.collectAsState()
    val spaceType by model.spaceType.collectAsState()
    // Remembered across recompositions so the next keystroke can cancel the refresh that is still
    // pending.
    var debounceJob: Job? by remember { mutableStateOf<Job?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // A null spaceType reports as "Meeting Room List", just like any non-Office type.
    TrackScreenView(screenName = if (spaceType == SpaceType.Office) "Office List" else "Meeting Room List", analytics = model.shareAnalytics())
    // The filter action sends the applied filters, plus the building and type when they are set,
    // so the filters screen can open with the current selection.
    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = title.orEmpty(),
                rightIcon = R.drawable.ic_filter,
                onBackClick = { navController.navigateUp() },
                onActionClick = {
                    navController.sendArgument("filters", model.spaceFilters.value)
                    model.building.value?.let { navController.sendArgument("selectedBuilding", it) }
                    model.spaceType.value?.let { navController.sendArgument("type", it) }
                    navController.navigate(Terminal1Screens.FiltersScreen.name)
                }
            )
        }
    ) {
        SwipeRefresh(
            state = refreshState,
            onRefresh = { spaces.refresh() },
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            }
        ) {
            // The empty state is drawn alongside the list rather than replacing it, so the sticky
            // search field stays usable when there are no results.
            if (!refreshState.isRefreshing && spaces.itemCount == 0) {
                EmptyPayments(
                    image = R.drawable.empty_data,
                    title = stringResource(R.string.we_not_find, title ?: stringResource(R.string.spaces)),
                    paddingBottom = 96
                )
            }
            
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                stickyHeader {
                    SearchTextField(
                        placeholder = null,
                        value = search,
                        onValueChange = {
                            model.search.value = it
                            // Debounce typing: refresh the list only after a short pause
                            debounceJob?.cancel()
                            debounceJob = coroutineScope.launch(Dispatchers.Default) {
                                // Typing "abc" with gaps shorter than 300 ms cancels the first two
                                // jobs, so the list refreshes only once, 300 ms after "c".
                                delay(300)
                                spaces.refresh()
                            }
                        },
                    )
                }
                item {
                    Spacer(modifier = Modifier.padding(vertical = 8.dp))
                }
                items(count = spaces.itemCount) { index ->
                    val space = spaces[index]
                    // Null entries are placeholders for items that have not loaded yet, and
                    // nothing is drawn for them.
                    if (space != null) {
                        // Takes the first coupon that matches either the space id or the space
                        // type. A type-wide coupon earlier in the list therefore beats a
                        // space-specific one later, and a null coupon list yields no coupon.
                        val coupon = coupons?.firstOrNull { it.space == space.id || it.spaceType == space.type }
                        SpaceCard(
                            space = space,
                            coupon = coupon
                        ) {
                            navController.sendArgument("space", space)
                            // Repeats the same match at tap time and clears the "coupon" argument
                            // when nothing matches, so no coupon set by an earlier tap remains for
                            // the detail screen.
                            coupons?.firstOrNull { it.space == space.id || it.spaceType == space.type }?.let {
                                navController.sendArgument("coupon", it)
                            } ?: run {
                                navController.clearArgument("coupon")
                            }
                            navController.sendArgument("isFastReservation2", model.isFastReservation.value)
                            navController.sendArgument("filters", model.spaceFilters.value)
                            navController.navigate(Terminal1Screens.SpaceDetailScreen.name)
                        }
                    }
                }
                // A trailing spinner is added only while the next page is loading.
                if (spaces.loadState.append is LoadState.Loading) {
                    item {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(16.dp),
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewSpacesListScreen() {
    // The preview renders the theme with empty content and does not call the screen.
    Terminal1Theme {
    }
}
