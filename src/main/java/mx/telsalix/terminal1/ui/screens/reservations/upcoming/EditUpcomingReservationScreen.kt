/*
 * Shows a form for changing an upcoming reservation and returns the edited reservation to the
 * previous screen. The screen reads a ReservationDetail from the nav controller under "detail" and
 * passes it to the view model. It then collects the model's date, time and loading flows as
 * Compose state. Office spaces get a from/to date pair, and every other space type gets one date
 * plus start and end times. Pressing the button calls editReservation, and once isUpdatedSuccess
 * turns true the screen sends the reservation back under "reservationEdit" and leaves.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import java.time.LocalDate
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.EditReservationViewModel
import mx.telsalix.terminal1.ui.components.DatePickerView
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TimePickerView
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.sendResult
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.SpaceType

/**
 * All form state lives in the view model; this composable only reads its flows and forwards picker
 * results to the model's update methods.
 */
@Composable
fun EditUpcomingReservationScreen(
    navController: NavHostController,
    model: EditReservationViewModel = hiltViewModel()
) {

    // Captured during composition because a CompositionLocal cannot be read inside the onClick
    // lambda, and editReservation needs a Context.
    val context          = LocalContext.current
    // Kept as State rather than unwrapped, so the success effect reads the reservation as it
    // stands when the effect runs.
    val reservation      = model.reservation.collectAsState()
    // The result is nullable; when it is null the model is never seeded and the form shows
    // whatever the model already holds.
    val selectedPlanSpot = navController.getArgument<ReservationDetail>("detail")

    selectedPlanSpot?.let {
        // Keyed on the detail, so seeding runs once per distinct argument and not on every
        // recomposition, which would reset the user's edits. The reservation is assigned before
        // setData is called.
        LaunchedEffect(it) {
            model.reservation.value = it
            model.setData()
        }
    }

    // Each value is read during composition, so any emission from these flows recomposes the
    // screen with the new picker values.
    val date        = model.date.collectAsState().value
    val start       = model.start.collectAsState().value
    val end         = model.end.collectAsState().value
    val fromDate    = model.fromDate.collectAsState().value
    val toDate      = model.toDate.collectAsState().value
    val isLoading   = model.isLoading.collectAsState().value

    // --------- EDIT SUCCESS ACTION
    val isUpdatedSuccess = model.isUpdatedSuccess.collectAsState()

    // The effect restarts whenever the flag changes, but it acts only when the flag is true. The
    // result is sent before navigateUp so the previous back-stack entry is still current when it
    // receives the result.
    LaunchedEffect(isUpdatedSuccess.value) {
        if (isUpdatedSuccess.value) {
            navController.sendResult("reservationEdit", reservation.value)
            navController.navigateUp()
        }
    }

    // The top bar's close action goes back without sending any result, so the caller only gets
    // "reservationEdit" after a successful update.
    Scaffold(topBar = {

        ModalNavigation(
            title  = stringResource(id = R.string.modify_reservation),
            closeAction = { navController.navigateUp() }
        )

    }) {


        // The Box overlays two full-size columns: the form at the top and the button column pushed
        // to the bottom.
        Box(modifier = Modifier.fillMaxSize()) {

            // ---------------------------- components view

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            ) {

                // Nothing in the form is drawn until a reservation is present, so the screen shows
                // only the top bar and button before seeding.
                reservation.value?.let {
                    // The space type picks the layout: Office edits a date range, and all other
                    // types edit a single day with a time window.
                    when (it.space.type) {
                        SpaceType.Office -> {
                            // from - to
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 24.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(modifier = Modifier.weight(1f),
                                    text = stringResource(R.string.fast_from_office),
                                    color = black,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.body2
                                )

                                // Today is passed as the lower bound, so the from date is offered
                                // only from the current day on.
                                DatePickerView(
                                    date = fromDate,
                                    minDate = LocalDate.now(),
                                    onDateSelected = { model.updateFromDate(it) })
                            }

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 24.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(modifier = Modifier.weight(1f),
                                    text = stringResource(R.string.fast_to_office),
                                    color = black,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.body2
                                )

                                // The to date's lower bound follows the chosen from date. For
                                // example, a from date of the 10th makes the 10th the earliest
                                // value passed, and with no from date the bound falls back to
                                // today.
                                DatePickerView(
                                    date = toDate,
                                    minDate = fromDate ?: LocalDate.now(),
                                    onDateSelected = { model.updateToDate(it) })
                            }
                        }
                        else -> {
                            // date
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 24.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(modifier = Modifier.weight(1f),
                                    text = stringResource(R.string.guest_date),
                                    color = black,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.body2
                                )

                                // A single day is edited here; its bound is today, the same as the
                                // office from date.
                                DatePickerView(
                                    date = date,
                                    minDate = LocalDate.now(),
                                    onDateSelected = { model.updateDate(it) })
                            }

                            // start
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 24.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(modifier = Modifier.weight(1f),
                                    text = stringResource(R.string.fast_from),
                                    color = black,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.body2
                                )

                                // The time pickers receive no minimum or maximum here. Start and
                                // end are sent to the model separately, and nothing on this screen
                                // compares them.
                                TimePickerView(
                                    onTimeSelected = { model.updateStart(it) },
                                    time = start
                                )
                            }

                            // end
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 24.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(modifier = Modifier.weight(1f),
                                    text = stringResource(R.string.fast_to),
                                    color = black,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.body2
                                )

                                TimePickerView(
                                    onTimeSelected = { model.updateEnd(it) },
                                    time = end
                                )
                            }
                        }
                    }
                }
            }

            // ------------------------------- buttons view
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Bottom
            ) {
                // The button is always enabled. Only isLoading changes its state, and each press
                // calls editReservation again with the captured context.
                PrimaryButton(text =  stringResource(R.string.modify_reservation),
                    enabled = true,
                    isLoading = isLoading,
                    onClick = { model.editReservation(context) })
            }
        }
    }
}

/**
 * Renders the screen with a fresh nav controller and the default hiltViewModel argument.
 */
@Preview(showSystemUi = true)
@Composable
fun EditUpcomingReservationScreenPreview() {
    Terminal1Theme {
        EditUpcomingReservationScreen(navController = rememberNavController())
    }
}
