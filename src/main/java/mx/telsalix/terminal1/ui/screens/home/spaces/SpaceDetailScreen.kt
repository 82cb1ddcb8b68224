/*
 * Shows the details of one space and the button that starts booking it. Navigation arguments
 * (space, coupon, fast-reservation flag, filters) are read from the nav controller and passed into
 * the view model inside LaunchedEffect blocks. The screen then collects the model's coupon,
 * detail, space and reserving flows and rebuilds from them. The header needs only a space, while
 * the amenity, location and map items appear only once the detail load is an APISuccess. The
 * bottom button either reserves at once or forwards the detail, filters and coupon to the
 * reservation setup screen, depending on canMakeReservation.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.home.spaces.SpaceDetailViewModel
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilters
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getAnalyticsDisplay
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Space

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
@Suppress("LongMethod")
fun SpaceDetailScreen(navController: NavHostController, model: SpaceDetailViewModel = hiltViewModel()) {
    val space = navController.getArgument<Space>("space")
    space?.let {
        // The effect is keyed on the argument, so setSpace runs once per distinct space instead of
        // on every recomposition, and a new value restarts it.
        LaunchedEffect(space) {
            model.setSpace(it)
        }
    }

    val availableCoupon = navController.getArgument<Coupon>("coupon")
    availableCoupon?.let {
        LaunchedEffect(availableCoupon) {
            model.coupon.value = availableCoupon
        }
    }

    // If the argument is absent, the model's current fast-reservation value is left unchanged.
    navController.getArgument<BooleanArgument>("isFastReservation2")?.let {
        LaunchedEffect(it) {
            model.isFastReservation.value = it
        }
    }

    val filters = navController.getArgument<SpaceFilters>("filters")
    filters?.let {
        LaunchedEffect(filters) {
            model.filters.value = filters
        }
    }

    // Every reader below uses this collected coupon, not availableCoupon, so a coupon the model
    // already holds still counts when no argument was passed.
    val coupon = model.coupon.collectAsState().value
    val spaceDetail = model.detail.collectAsState().value
    val doneSpace = model.space.collectAsState().value
    val reserving = model.isMakingReservation.collectAsState().value

    val coroutineScope = rememberCoroutineScope()

    TrackScreenView("Space Detail", model.shareAnalytics())

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            doneSpace?.let {
                // The header depends only on the model's space, so it can show before the detail
                // request succeeds.
                item { SpaceDetailHeaderItem(doneSpace, coupon, navController)(this) }
            }

            if (spaceDetail is APISuccess) {
                // space detail
                item { SpaceDetailAmenitiesItem(spaceDetail)(this) }
                // windowed(2, 2, true) pairs the amenities into rows and keeps a trailing partial
                // window. For example, 5 amenities become [a,b], [c,d], [e], which is 3 rows.
                spaceDetail.data.amenities.windowed(2, 2, true).let {
                    items(it) { amenities ->
                        AmenityRow(amenities)
                    }
                }
                item { SpaceDetailLocationItem(spaceDetail)(this) }
                item(content = spaceDetailMapItem(spaceDetail))
                item(content = spaceDetailScreenItem)

                // building amenities
                spaceDetail.data.floor.building.amenities.windowed(2, 2, true).let {
                    // The building rows are emitted by index, and the content lambda built once
                    // from the row list renders each index.
                    val rows = AmenitiesItemContent(it)
                    items(it.size) { index -> rows(this, index) }
                }
            }

            // space bottom footer
            item(content = spaceDetailBottomSpacer)
        }

        if (spaceDetail is APISuccess) {
            // The Column fills the Box and aligns its content to the bottom end, so the button
            // floats over the list instead of scrolling with it.
            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.End,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp)
            ) {
                // canMakeReservation picks the label here and is checked again inside onClick, so
                // the branch taken reflects the state at click time.
                val text = stringResource(if (model.canMakeReservation()) R.string.book else R.string.select_date)
                PrimaryButton(
                    text = text,
                    enabled = true,
                    isLoading = reserving,
                    onClick = {
                        val bundle = Bundle()
                        model.space.value?.let {
                            // The analytics bundle is filled only when the model holds a space;
                            // otherwise the event is logged with an empty bundle.
                            bundle.putInt("spaceId", it.id)
                            bundle.putString("spaceName", it.name)
                            bundle.putString("type", it.getAnalyticsDisplay())
                            bundle.putString("building", it.floor.building.name)
                        }
                        model.shareAnalytics().log("click_select_date", bundle)
                        if (model.canMakeReservation()) {
                            // The launch uses the scope from rememberCoroutineScope, so the
                            // reservation coroutine is cancelled if this screen leaves
                            // composition.
                            coroutineScope.launch {
                                reserveAndNavigate(model, navController, spaceDetail, coupon)
                            }
                        } else {
                            // The arguments are sent before navigate so the setup screen can read
                            // them, and the coupon is sent only when one exists.
                            navController.sendArgument("spaceDetail", spaceDetail.data)
                            navController.sendArgument("filters2", model.filters.value)
                            if (coupon != null) {
                                navController.sendArgument("coupon", coupon)
                            }
                            navController.navigate(Terminal1Screens.ReservationSetupScreen.name)
                        }
                    }
                )
            }
        }
    }
}

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun PreviewSpaceDetailScreen() {
    // The preview renders the sample content inside the app theme.
    Terminal1Theme {
        spaceDetailPreview()
    }
}
