/*
 * Builds the screen where a user sets up a reservation for a space. Values passed through
 * navigation (a coupon, the space detail and filters) are pushed into the
 * ReservationSetupViewModel, each once per distinct value. The screen then collects the model's
 * state flows and redraws from them, while every user choice goes back to the model through its
 * update methods. Offices get a start and end date picker and a list of eligible plans; every
 * other space type gets a four-column grid plus a single date picker. A bottom button starts the
 * checkout action, enabled and shown as loading according to model state.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import java.time.LocalDate
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilters
import mx.telsalix.terminal1.ui.components.DatePickerView
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.SpaceDetail
import mx.telsalix.terminal1_connection.model.SpaceType

@Composable
fun ReservationSetupScreen(navController: NavHostController, model: ReservationSetupViewModel = hiltViewModel()) {
    // When a coupon arrives as an argument it is written into model.coupon, and the screen reads
    // it back below as selectedCoupon.
    val coupon: Coupon? = navController.getArgument("coupon")

    if (coupon != null) {
        // Keying the effect on the coupon means the write runs once, and again only if a different
        // coupon arrives, not on every recomposition.
        LaunchedEffect(coupon) {
            model.coupon.value = coupon
        }
    }

    // The space detail goes to the model through setSpaceDetail; nothing below is drawn until
    // model.space is non-null.
    val spaceDetail: SpaceDetail? =
        navController.getArgument("spaceDetail")
    if (spaceDetail != null) {
        LaunchedEffect(spaceDetail) {
            model.setSpaceDetail(spaceDetail)
        }
    }

    // Filters are forwarded with the same keyed-effect pattern, so each distinct filters value
    // reaches setFilters once.
    val filters: SpaceFilters? =
        navController.getArgument("filters2")
    if (filters != null) {
        LaunchedEffect(filters) {
            model.setFilters(filters)
        }
    }

    // Each collectAsState subscribes to a model flow, so a new emission recomposes the screen;
    // most are unwrapped with .value right away.
    val space = model.space.collectAsState().value
    // Kept as State rather than unwrapped, because ContractListBuilder takes the State object
    // itself.
    val eligibleContracts = model.eligibleContracts.collectAsState()
    val date = model.date.collectAsState().value
    val fromDate = model.fromDate.collectAsState().value
    val toDate = model.toDate.collectAsState().value
    val availableDates = model.availableDates.collectAsState().value
    val selectedCoupon = model.coupon.collectAsState().value
    val canContinue = model.canContinue.collectAsState().value
    val setHourText = model.setHourText.collectAsState().value
    val isMakingReservation = model.isMakingReservation.collectAsState().value
    val occupations = model.occupations.collectAsState().value
    // Work launched from this scope by the contract list or the checkout action is cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Collected with an initial null, so the collaborator State is null until the flow first
    // emits; it is passed on as State.
    val userInformation = model.collaboratorManager.collaboratorFlow.collectAsState(null)

    // Without a start date the range defaults to today
    LaunchedEffect(fromDate) {
        // The effect reruns whenever fromDate changes, but only a null start resets anything:
        // opening the screen on the 10th with no start gives a range from the 10th to the 10th.
        // The single date used by non-office spaces is not defaulted here.
        if (fromDate == null) {
            model.updateFromDate(LocalDate.now())
            model.updateToDate(LocalDate.now())
        }
    }

    Scaffold(topBar = {
        TopAppBarBackNavigation(
            stringResource(R.string.reservation_data),
            onBackClick = { navController.popBackStack() }
        )
    }) {
        // The Box stacks two full-size columns: the content, aligned to the top, and the button
        // column, aligned to the bottom and drawn over it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (space != null) {
                    // Only Office gets the date-range and plan layout; every other type falls
                    // through to the grid layout.
                    when (space.type) {
                        SpaceType.Office -> {
                            // A plan-only office hides the date range here and the book button
                            // below, leaving just the plan list.
                            if (!space.isOnlyPlan) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 16.dp, bottom = 8.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        Text(
                                            text = stringResource(R.string.fast_from_office),
                                            modifier = Modifier.weight(1.0F),
                                            color = black,
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.body2
                                        )
                                        // The start picker cannot go earlier than today; a choice
                                        // goes to updateFromDate, which the end picker's minimum
                                        // then follows.
                                        DatePickerView(
                                            date = fromDate,
                                            minDate = LocalDate.now(),
                                            onDateSelected = { model.updateFromDate(it) }
                                        )
                                    }
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(bottom = 24.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        Text(
                                            text = stringResource(R.string.fast_to_office),
                                            modifier = Modifier.weight(1.0F),
                                            color = black,
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.body2
                                        )
                                        DatePickerView(
                                            date = toDate,
                                            minDate = fromDate ?: LocalDate.now(),
                                            onDateSelected = { model.updateToDate(it) }
                                        )
                                    }
                                }
                            }

                            // The plans heading and list appear only when at least one contract is
                            // eligible, so a plan-only office with none shows an empty body.
                            if (eligibleContracts.value.isNotEmpty()) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        text = stringResource(R.string.our_plans),
                                        color = black,
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.h3
                                    )
                                    Text(
                                        text = stringResource(R.string.plan_with_better_price),
                                        color = black,
                                        fontWeight = FontWeight.Normal,
                                        style = MaterialTheme.typography.subtitle2
                                    )
                                }

                                LazyColumn(
                                    modifier = Modifier.padding(horizontal = 8.dp)
                                ) {
                                    // ContractListBuilder returns a function that is applied to
                                    // this LazyListScope to emit the plan items. It receives the
                                    // scope, collaborator, navController and model, so selecting a
                                    // plan can act on them.
                                    ContractListBuilder(
                                        eligibleContracts = eligibleContracts,
                                        coupon = selectedCoupon,
                                        scope = coroutineScope,
                                        collaborator = userInformation,
                                        navController = navController,
                                        viewModel = model,
                                        space = space
                                    ).invoke(this)
                                }
                            }

                        }
                        else -> {

                            // Four fixed columns, whatever the screen width.
                            LazyVerticalGrid(
                                GridCells.Fixed(4),
                                modifier = Modifier.padding(horizontal = 16.dp),
                            ) {

                                // Like the contract list, ReservationGridContent returns a
                                // function applied to the grid scope. It receives the available
                                // dates, occupations, the chosen date and setHourText, and talks
                                // back through the model.
                                ReservationGridContent(
                                    availableDates = availableDates,
                                    space = space,
                                    occupations = occupations,
                                    date = date,
                                    setHourText = setHourText,
                                    viewModel = model

                                ).invoke(this)
                            }

                            // The date row sits below the grid; a new date goes through updateDate
                            // and comes back as the same date value the grid receives.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 24.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Text(
                                    text = stringResource(R.string.guest_date),
                                    modifier = Modifier.weight(1.0F),
                                    color = black,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.body2
                                )
                                DatePickerView(
                                    date = date,
                                    minDate = LocalDate.now(),
                                    onDateSelected = { model.updateDate(it) }
                                )
                            }
                        }
                    }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // The button needs a loaded space that is not plan-only. onClick is built on each
                // recomposition, so it captures the current selectedCoupon and collaborator State.
                if (space != null && !space.isOnlyPlan) {
                    PrimaryButton(
                        text = stringResource(R.string.book),
                        onClick = ReservationCheckoutAction(
                            coroutineScope,
                            userInformation,
                            navController,
                            model,
                            space,
                            selectedCoupon
                        ),
                        enabled = canContinue,
                        isLoading = isMakingReservation
                    )
                }
            }
        }
    }
}

/**
 * The preview renders ReservationSetupScreenComposables.preview() inside the app theme instead of
 * calling ReservationSetupScreen, so it needs no NavHostController or Hilt-provided model.
 */
@Preview(showBackground = true)
@Composable
fun PreviewReservationSetupScreen() {
    Terminal1Theme {
        ReservationSetupScreenComposables.preview()
    }
}
