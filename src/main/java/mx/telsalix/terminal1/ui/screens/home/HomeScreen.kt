/*
 * Builds the home screen as a two-column lazy grid inside swipe-to-refresh. The grid is fed by
 * three paged streams from the view model (featured, buildings, sections), a coupon state, and
 * location data from a separately held LocationViewModel. On first composition it asks for fine
 * location permission if it is not granted; this file starts location updates only from the grant
 * callback. Service buttons and building cards write navigation arguments with clearArgument and
 * sendArgument before navigating, and the receiving screens read them. Pulling down refreshes all
 * three paged lists, and the spinner stays visible while any of them reports a refresh in
 * progress.
 */
package mx.telsalix.terminal1.ui.screens.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.home.HomeViewModel
import mx.telsalix.terminal1.domain.home.LocationViewModel
import mx.telsalix.terminal1.domain.home.services
import mx.telsalix.terminal1.ui.components.BuildingCard
import mx.telsalix.terminal1.ui.components.FastBookingCard
import mx.telsalix.terminal1.ui.components.ServiceButton
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.clearArgument
import mx.telsalix.terminal1.util.sendArgument

/**
 * The model defaults to the instance Hilt supplies for the current owner, so callers such as the
 * preview only need to pass a nav controller.
 */
@Composable
fun HomeScreen(navController: NavHostController, model: HomeViewModel = hiltViewModel()) {
    // Each paged flow is collected into LazyPagingItems bound to this composition; reading an item
    // by index below also tells Paging which positions are in view, which drives further page
    // loads.
    val featured = model.featured.collectAsLazyPagingItems()
    val buildings = model.buildings.collectAsLazyPagingItems()
    val sections = model.sections.collectAsLazyPagingItems()
    // The spinner is on when any one of the three lists is reloading; for example, buildings in
    // Loading while featured and sections are NotLoading still yields true.
    val isRefreshing = featured.loadState.refresh is LoadState.Loading
            || buildings.loadState.refresh is LoadState.Loading
            || sections.loadState.refresh is LoadState.Loading
    // The state object is remembered once but has its refreshing flag overwritten with the freshly
    // computed value on every recomposition, so it follows the three load states.
    val swipeState = rememberSwipeRefreshState(isRefreshing)
    // This is built with remember rather than a ViewModel provider, so it lives only as long as
    // this composable stays in composition and is recreated, with fresh state, when HomeScreen
    // re-enters it.
    val locationViewModel = remember { LocationViewModel(Terminal1Application.instance) }
    // Null until the LiveData first emits, and passed unchanged to every BuildingCard, so cards
    // must render without a location.
    val locationDetails by locationViewModel.locationLiveData.observeAsState()
    // Kept as a State and read through value inside the section items, so a coupon change
    // recomposes only those items.
    val coupons = model.coupons.collectAsState()
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // The launcher is registered during composition but launched from the effect below, because an
    // activity-result launch belongs outside the composable body.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { hasPermission ->
        if (hasPermission) {
            // On denial nothing is started, and the building cards keep receiving whatever
            // locationDetails holds, which is null unless something else made the LiveData emit.
            locationViewModel.startLocationUpdates()
        }
    }

    // The constant key makes this run once each time HomeScreen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // The request is only made when fine location is not already granted; when it is
            // granted, no call to startLocationUpdates comes from this screen.
            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
    // Reports a screen view named "Home" through the view model's analytics object.
    TrackScreenView(screenName = "Home", analytics = model.analytics)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(white),
        contentAlignment = Alignment.TopStart
    ) {
        // A refresh gesture calls refresh on all three paged lists together; the indicator reads
        // swipeState, whose flag comes from their combined load states.
        SwipeRefresh(
            state = swipeState,
            onRefresh = {
                featured.refresh()
                buildings.refresh()
                sections.refresh()
            },
            indicator = { indicatorState, triggerDistance ->
                SwipeRefreshIndicator(
                    state = indicatorState,
                    refreshTriggerDistance = triggerDistance
                )
            }
        ) {
            // With two fixed columns, items given GridItemSpan(2) fill a whole row, and items
            // without a span take a single cell.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Full-width header with the logo and a thin divider under it.
                item(span = { GridItemSpan(2) }) {
                    Column(
                        modifier = Modifier.padding(
                            start = 5.dp,
                            top = 8.dp,
                            end = 5.dp,
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Image(
                            painterResource(id = R.drawable.logo_slogan),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = 5.dp,
                                    top = 8.dp,
                                    end = 16.dp,
                                    bottom = 0.dp,
                                )
                                .scale(
                                    1f
                                )
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Because the horizontal padding comes before the background, the gray
                        // 0.5dp line is drawn inset 16dp from both edges of the column.
                        Spacer(
                            modifier = Modifier
                                .height(0.5.dp)
                                .padding(horizontal = 16.dp)
                                .background(Color.LightGray)
                                .fillMaxWidth()
                        )
                    }
                }

                item(span = { GridItemSpan(2) }) {
                    Column(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 0.dp,
                            bottom = 8.dp
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Image(
                            painterResource(id = R.drawable.name),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = 0.dp,
                                    top = 0.dp,
                                    end = 0.dp,
                                    bottom = 0.dp,
                                )
                                .scale(
                                    1f
                                )
                        )
                        // With no padding in its modifier, this divider spans the full column
                        // width, unlike the one in the header above.
                        Spacer(
                            modifier = Modifier
                                .height(0.5.dp)
                                .background(Color.LightGray)
                                .fillMaxWidth()
                        )
                    }
                }
                // Each service takes one cell, two per row. Since every item before it spans a
                // full row, even indices land in the left column, and that parity is what the
                // third argument receives. A null entry still occupies a cell but draws nothing.
                items(services.size) {
                    it.let { index ->
                        services[index]?.let { service ->
                            ServiceButton(
                                service.image,
                                service.title,
                                index % 2 == 0
                            ) {
                                // The analytics event is logged before any navigation, with the
                                // service's analytics title under the key "service".
                                val bundle = Bundle()
                                bundle.putString("service", service.analyticsTitle)
                                model.analytics.log("service", bundle)
                                // A service with a type opens the spaces list, with the type set
                                // as the "spaceType" argument, and no building, before navigating.
                                service.type?.let {
                                    navController.clearArgument("building")
                                    navController.sendArgument("spaceType", it)
                                    navController.navigate(Terminal1Screens.SpacesListScreen.name)
                                } ?: let {
                                    // For services with no type, the membership and day-pass
                                    // titles open the plans screen; any other typeless service
                                    // opens the custom space screen with no arguments set.
                                    if (service.title == R.string.terminal_membership
                                        || service.title == R.string.daypass
                                    ) {
                                        navController.navigate(
                                            Terminal1Screens.PlansScreen.name
                                        )
                                    } else {
                                        navController.navigate(
                                            Terminal1Screens.CustomSpaceScreen.name
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The fast booking card navigates directly, without setting or clearing any
                // arguments.
                item(span = { GridItemSpan(2) }) {

                    FastBookingCard {
                        navController.navigate(Terminal1Screens.FastReservationScreen.name)
                    }
                }
                item(span = { GridItemSpan(2) }) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Bold heading for the horizontal building carousel below it.
                        Text(
                            stringResource(R.string.buildings),
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 0.dp,
                                bottom = 16.dp,
                            ),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.h5
                        )
                        // The leading spacer is the first row item, so the first card starts 16dp
                        // from the edge while later cards scroll under that margin.
                        LazyRow {
                            item {
                                Spacer(
                                    modifier = Modifier
                                        .width(16.dp)
                                )
                            }
                            // Indexing into buildings lets Paging load more as the row scrolls; an
                            // index that is not loaded yet returns null and renders nothing.
                            items(buildings.itemCount) { index ->
                                buildings[index]?.let { building ->
                                    BuildingCard(building, locationDetails) {
                                        // availableSoon is nullable, so the comparison with true
                                        // sends both null and false to the navigation branch. A
                                        // building marked available soon opens its URL through the
                                        // platform URI handler instead, and a tap does nothing
                                        // when that URL is null.
                                        if (building.availableSoon == true) {
                                            building.availableSoonURL?.let { url ->
                                                uriHandler.openUri(url)
                                            }
                                        } else {
                                            // The building is stored as the "building" argument,
                                            // with no space type, before navigating, in the same
                                            // order as the service buttons.
                                            navController.clearArgument("spaceType")
                                            navController.sendArgument(
                                                "building",
                                                building
                                            )
                                            navController.navigate(Terminal1Screens.SpacesListScreen.name)
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(
                            modifier = Modifier
                                .height(40.dp)
                        )
                    }
                }
                // Each featured section fills a full row and is drawn with SectionsScreen, passing
                // true as the final argument, which the regular sections further down leave at its
                // default.
                items(featured.itemCount, span = { GridItemSpan(2) }) { index ->
                    featured[index]?.let { section ->
                        SectionsScreen(navController, coupons.value, section, true)
                    }
                }
                // Without a span, this divider-and-logo block occupies one of the two columns.
                item {
                    Column(
                        modifier = Modifier.padding(
                            start = 5.dp,
                            top = 5.dp,
                            end = 5.dp,
                            bottom = 5.dp,
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A divider drawn above the logo, the reverse of the header's order.
                        Spacer(
                            modifier = Modifier
                                .height(0.5.dp)
                                .background(Color.LightGray)
                                .fillMaxWidth()
                        )
                        Image(
                            painterResource(id = R.drawable.logo_slogan),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = 5.dp,
                                    top = 8.dp,
                                    end = 16.dp,
                                    bottom = 0.dp,
                                )
                                .scale(
                                    1f
                                )
                        )
                    }
                }
                // Regular sections, one full-width row each, rendered with the same coupon list as
                // the featured ones.
                items(sections.itemCount, span = { GridItemSpan(2) }) { index ->
                    sections[index]?.let { section ->
                        SectionsScreen(navController, coupons.value, section)
                    }
                }
                // A centered footer text closes the grid after all paged content.
                item(span = { GridItemSpan(2) }) {
                    Text(
                        text = stringResource(id = R.string.footer),
                        modifier = Modifier
                            .padding(8.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle2
                    )
                }
            }
        }
    }
}

/**
 * Renders HomeScreen inside the app theme with a fresh nav controller, so the model still comes
 * from the Hilt default parameter.
 */
@Preview(
    showSystemUi = true,
)
@Composable
fun PreviewHistoryScreen() {
    Terminal1Theme {
        HomeScreen(rememberNavController())
    }
}
