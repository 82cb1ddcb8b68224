/*
 * Builds the screen where the user picks a date, a start time and an end time for an invitation,
 * then sends it. The screen reads its values from state flows in ContactScheduleViewModel, and
 * each picker writes its choice back through an update method, so the shown values always come
 * from the view model. The contacts and reservation detail arrive as navigation arguments and are
 * handed to the view model once. The send button is enabled from canContinue and hands the work to
 * sendInvitation.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.foundation.layout.Arrangement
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
import mx.telsalix.terminal1.domain.reservations.ContactScheduleViewModel
import mx.telsalix.terminal1.domain.reservations.WrapContacts
import mx.telsalix.terminal1.ui.components.DatePickerView
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TimePickerView
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1_connection.model.ReservationDetail

@Composable
fun ContactScheduleScreen(
    navController: NavHostController,
    model: ContactScheduleViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Date, start and end are kept as State objects and read through .value at the pickers, so a
    // change in the view model recomposes the screen with the new value.
    val date = model.date.collectAsState()
    val start = model.start.collectAsState()
    val end = model.end.collectAsState()
    // canContinue and request are unwrapped here, so this call reads the latest value on each
    // recomposition.
    val canContinue = model.canContinue.collectAsState().value
    val request = model.request.collectAsState().value
    val contacts = navController.getArgument<WrapContacts>("contacts")
    // Keying LaunchedEffect on contacts runs setContacts once for each distinct argument value,
    // not on every recomposition. If the argument is missing and getArgument yields null, the view
    // model is not given any contacts.
    contacts?.let { LaunchedEffect(contacts) { model.setContacts(contacts) }}
    val reservationDetail = navController.getArgument<ReservationDetail>("reservationDetail")
    // The same keyed pattern applies here: setReservation runs once per distinct reservation
    // detail and is skipped when the argument is null.
    reservationDetail?.let { LaunchedEffect(reservationDetail) { model.setReservation(reservationDetail) } }

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = stringResource(R.string.invite),
                rightAction = null,
                onBackClick = { navController.navigateUp() },
                onActionClick = { }
            )
        }
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.select_date_and_hour),
                modifier = Modifier
                    .padding(vertical = 16.dp),
                color = GreyDark,
                style = MaterialTheme.typography.subtitle2
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.invitation_date),
                    modifier = Modifier
                        .weight(1f),
                    color = Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                // LocalDate.now() is evaluated again on every recomposition. The picked date goes
                // to updateDate, and the new value returns through the date state.
                DatePickerView(date.value, LocalDate.now()) {
                    model.updateDate(it)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.fast_from_office),
                    modifier = Modifier
                        .weight(1f),
                    color = Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                // The picked start time goes to updateStart and comes back through the start
                // state. Any check against the end time is left to the view model.
                TimePickerView(start.value) {
                    model.updateStart(it)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.fast_to_office),
                    modifier = Modifier
                        .weight(1f),
                    color = Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                // The picked end time goes to updateEnd. canContinue is derived in the view model
                // and is not computed on this screen.
                TimePickerView(end.value) {
                    model.updateEnd(it)
                }
            }
            // The nested Column fills whatever height the rows above leave. With
            // Arrangement.Bottom, this places the button at the bottom edge, 24dp above it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // The screen does not navigate on its own after the click. It passes the context
                // and navController to sendInvitation.
                PrimaryButton(
                    text = stringResource(R.string.reservation_send_invitation),
                    enabled = canContinue,
                    onClick = {
                        model.sendInvitation(context, navController)
                    }
                )
            }
        }
    }
}

/**
 * The preview wraps the screen in the app theme, uses a fresh NavController, and leaves the model
 * to the default hiltViewModel parameter.
 */
@Preview
@Composable
fun ContactScheduleScreenPreview() {
    Terminal1Theme {
        ContactScheduleScreen(navController = rememberNavController())
    }
}
