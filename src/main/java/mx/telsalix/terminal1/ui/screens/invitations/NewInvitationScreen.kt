/*
 * Builds the screen for creating a new invitation. It reads the view model's flows as Compose
 * state and uses them to show which fields appear: reservation, location, date, start and end
 * time, and the guest avatars. Picking guests happens on a separate screen. The current
 * collaborations and contacts go out through `sendArguments` before navigating, and the chosen
 * lists come back through `getResults` under the same keys. The model receives edits either by
 * direct assignment to its state or through its update methods, and `sendInvitations` runs the
 * final request.
 */
package mx.telsalix.terminal1.ui.screens.invitations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.invitations.NewInvitationViewModel
import mx.telsalix.terminal1.domain.reservations.SelectableCollaboration
import mx.telsalix.terminal1.domain.reservations.SelectableContact
import mx.telsalix.terminal1.ui.components.DatePickerView
import mx.telsalix.terminal1.ui.components.GenericMenuTextField
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TimePickerView
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.screens.invitations.newInvitation.AddContactButton
import mx.telsalix.terminal1.ui.screens.invitations.newInvitation.AvatarCell
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.getResults
import mx.telsalix.terminal1.util.sendArguments

/**
 * The model defaults to a Hilt-provided instance scoped to the current navigation entry. A caller
 * can pass its own model instead, for example in tests.
 */
@Composable
fun NewInvitationScreen(
    navController: NavHostController,
    model: NewInvitationViewModel = hiltViewModel()
) {

    val ctx = LocalContext.current
    // Each `collectAsState` subscribes to one model flow. Any emission recomposes this function,
    // so every branch below always reflects the latest model values.
    val availableBuildings by model.availableBuildings.collectAsState()
    val selectedBuilding by model.selectedBuilding.collectAsState()
    val reservationInvitations by model.reservationsInvitations.collectAsState()
    val selectedReservation by model.selectedReservation.collectAsState()
    val subscriptions by model.subscriptions.collectAsState()

    val date by model.date.collectAsState()
    val start by model.start.collectAsState()
    val end by model.end.collectAsState()
    val selectedGuests by model.selectedGuests.collectAsState()
    // When the guests screen has returned a list under "guests", it is copied into the model.
    // Keying `LaunchedEffect` on the list means the copy happens only when a new list object
    // arrives, not on every recomposition.
    navController.getResults<SelectableCollaboration>("guests")?.let {results ->
        LaunchedEffect(results){
            model.collaborations.value = results
        }
    }
    // Same hand-back for "contacts". This key and "guests" must match the keys passed to
    // `sendArguments` in the add-guests click handler.
    navController.getResults<SelectableContact>("contacts")?.let {results ->
        LaunchedEffect(results){
            model.contacts.value = results
        }
    }

    val canContinue by model.canContinue.collectAsState()
    val request by model.request.collectAsState()

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = "",
                onBackClick = { navController.navigateUp() },
                onActionClick = {}
            )
        }
    ) { it ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderNavigation(
                stringResource(R.string.new_invitation),
                stringResource(R.string.enter_new_invitation_details)
            )
            // The reservation picker appears only when there is at least one reservation to attach
            // the invitation to.
            if (reservationInvitations.isNotEmpty()) {
                GenericMenuTextField(
                    value = selectedReservation,
                    deselectTitle = if (subscriptions.isNotEmpty()) {
                        // With subscriptions present, the picker offers a deselect entry with this
                        // title, so the user can clear the reservation and fall back to a
                        // membership. With no subscriptions, null passes no deselect title.
                        stringResource(R.string.use_membership)
                    } else {
                        null
                    },
                    label = stringResource(R.string.select_a_reservation),
                    options = reservationInvitations,
                    onItemSelected = {
                        model.selectReservation(it)
                    }
                )
            }

            // without a reservation the location depends on the subscriptions;
            // with one, it is only selectable when it has an available reservation
            if (selectedReservation == null) {
                (subscriptions.firstOrNull {
                    // A subscription with a null building makes the location freely selectable.
                    // For example, with subscriptions [S1(building=B), S2(building=null)], S2
                    // matches and the dropdown is shown.
                    it.building == null
                })?.let {
                    GenericMenuTextField(
                        value = selectedBuilding,
                        label = stringResource(R.string.select_location),
                        options = availableBuildings,
                        onItemSelected = {
                            model.selectedBuilding.value = it
                        }
                    )
                } ?: run {
                    // This point is reached when no subscription has a null building. If at least
                    // one subscription exists, the location is fixed and only displayed. With no
                    // subscriptions, nothing is shown for location.
                    if (subscriptions.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(top = 24.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.guest_location),
                                modifier = Modifier
                                    .weight(1f),
                                color = black,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.body2
                            )
                            // Shows an empty string until the model has set `selectedBuilding`.
                            Text(
                                text = selectedBuilding?.name ?: "",
                                color = black,
                                fontWeight = FontWeight.Normal,
                                style = MaterialTheme.typography.body1
                            )
                        }
                    }
                }
            } else {
                // The property is rebound through `let` because a delegated `by` property cannot
                // be smart-cast to non-null.
                selectedReservation?.let { selectedReservation ->
                    if (selectedReservation.availableReservation != null) {
                        // Inside a reservation, the location can only be picked when that
                        // reservation carries an `availableReservation`. Otherwise no location
                        // field is rendered.
                        GenericMenuTextField(
                            value = selectedBuilding,
                            label = stringResource(R.string.select_location),
                            options = availableBuildings,
                            onItemSelected = {
                                model.selectedBuilding.value = it
                            }
                        )
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.guest_date),
                    modifier = Modifier
                        .weight(1f),
                    color = black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                // The bounds are recomputed by the model on every recomposition. The selected date
                // is written straight into `model.date`, which re-emits and updates `date` here.
                DatePickerView(
                    date = date,
                    minDate = model.setMinDate(),
                    maxDate = model.setMaxDate(),
                    onDateSelected = { model.date.value = it }
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.guest_from),
                    modifier = Modifier
                        .weight(1f),
                    color = black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )

                // Unlike the date, start-time changes go through `updateStart`, so any logic the
                // model attaches to a start change runs there.
                TimePickerView(start) { model.updateStart(it) }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.guest_to),
                    modifier = Modifier
                        .weight(1f),
                    color = black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                // End-time changes are routed through `updateEnd` in the same way.
                TimePickerView(end) { model.updateEnd(it) }
            }

            // The model's current lists are sent before `navigate`, so the guests screen can start
            // from the existing selection. The results come back through the `getResults` calls
            // near the top.
            AddContactButton(stringResource(R.string.add_guests)) {
                navController.sendArguments("guests", model.collaborations.value.toTypedArray())
                navController.sendArguments("contacts", model.contacts.value.toTypedArray())
                navController.navigate(Terminal1Screens.GuestsScreen.name)
            }
            LazyRow(
                modifier = Modifier
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy((-16).dp)
            ) {
                // One `AvatarCell` is drawn per selected guest. The guest value is not passed to
                // it, so only the count affects what is drawn.
                items(selectedGuests) { _ ->
                    AvatarCell()
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 40.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // The button is disabled until the model reports `canContinue`. It shows a loading
                // state while the last request is `APILoading`.
                PrimaryButton(
                    text = stringResource(R.string.send_invitation),
                    enabled = canContinue,
                    isLoading = request is APILoading
                ){
                    // The composition's Context is passed to the model along with the send
                    // request.
                    model.sendInvitations(ctx)
                }
            }

        }
    }

}

/**
 * Preview composable that renders `Terminal1Theme` with an empty body.
 */
@Composable
@Preview
fun EditInvitationScreenPreview() {
    Terminal1Theme {  }
}
