/*
 * Shows a form for editing an existing invitation (name, last name, date, start and end time),
 * filled from the invitation that the previous screen passed in. The view model owns all form
 * state: each field is read from a model flow, and each edit is written straight back into it. The
 * model also derives canContinue and carries the request status. Two effects drive the screen. One
 * loads the invitation into the model and fetches its reservation detail. The other hands the
 * updated invitation back and pops the screen once the model reports success.
 */
package mx.telsalix.terminal1.ui.screens.invitations.sent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.invitations.InvitationsViewModel
import mx.telsalix.terminal1.ui.components.DatePickerView
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.components.TimePickerView
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.schedule
import mx.telsalix.terminal1_connection.model.Invitation

/**
 * The view model comes from Hilt by default, so it is scoped to this navigation destination. The
 * nav controller is used both to read the incoming invitation and to return the result.
 */
@Composable
fun EditInvitationScreen(
    navController: NavHostController,
    model: InvitationsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The invitation comes from the previous back stack entry under "invitation". When
    // it is absent, the setup effect below does nothing and the form shows whatever the model
    // already holds.
    val invitation = navController.getArgument<Invitation>("invitation")
    // Each collectAsState subscribes to a model flow, so any write from the callbacks below
    // recomposes the form with the new value.
    val name = model.name.collectAsState().value
    val lastname = model.lastname.collectAsState().value
    val date = model.date.collectAsState().value
    val start = model.start.collectAsState().value
    val end = model.end.collectAsState().value
    val canContinue = model.canContinue.collectAsState().value
    val request = model.request.collectAsState().value
    val reservationDetail = model.reservationDetail.collectAsState().value

    // Keyed on the invitation, so it runs once per distinct argument rather than on every
    // recomposition. The order matters: the invitation must be stored before setData, which takes
    // no arguments and can only read what the model already holds. The reservation lookup then
    // uses the invitation's reservation field.
    LaunchedEffect(invitation) {
        invitation?.let {
            model.invitation.value = invitation
            model.setData()
            model.getReservationDetail(it.reservation)
        }
    }

    // Hands the updated invitation back to the previous screen once saved
    LaunchedEffect(model.isUpdatedSuccess.value) {
        // The effect restarts whenever the flag changes, and this check skips the run while it is
        // false. The invitation is written into the previous entry's saved state before popping,
        // so that screen can read it under invitationUpdated. If there is no previous entry,
        // nothing is stored but the pop still happens.
        if (model.isUpdatedSuccess.value) {
            navController.previousBackStackEntry?.savedStateHandle?.set("invitationUpdated", model.invitation.value)
            navController.popBackStack()
        }
    }

    Scaffold(
        topBar = {
            ModalNavigation(
                title = stringResource(id = R.string.modify_invitation),
                closeAction = { navController.navigateUp() }
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // The space and schedule line appears only once the reservation detail has loaded.
            // Until then the value is null and the name field follows the spacer directly.
            reservationDetail?.let {
                Text(
                    text = stringResource(id = R.string.invitation_associated, it.space.name, it.schedule(context)),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 24.dp),
                    style = MaterialTheme.typography.subtitle2,
                    color = greyDark
                )
            }
            PrimaryTextField(
                value = name,
                label = stringResource(id = R.string.name),
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
                onValueChange = { model.name.value = it })
            PrimaryTextField(
                value = lastname,
                label = stringResource(id = R.string.lastname),
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
                onValueChange = { model.lastname.value = it })
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.membership_date),
                    modifier = Modifier.weight(1F),
                    style = MaterialTheme.typography.body2,
                    color = black,
                    fontWeight = FontWeight.Bold
                )
                // The bounds come from model calls that run again on every recomposition. The
                // picked date is assigned straight into model.date.
                DatePickerView(
                    date = date,
                    minDate = model.setMinDate(),
                    maxDate = model.setMaxDate()
                ) { d -> model.date.value = d }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.guest_from),
                    modifier = Modifier.weight(1F),
                    style = MaterialTheme.typography.body2,
                    color = black,
                    fontWeight = FontWeight.Bold
                )
                // Unlike the date, time changes go through updateStart and updateEnd instead of a
                // plain write, so the model decides how each new time is applied.
                TimePickerView(
                    time = start
                ) { t -> model.updateStart(t) }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.guest_to),
                    modifier = Modifier.weight(1F),
                    style = MaterialTheme.typography.body2,
                    color = black,
                    fontWeight = FontWeight.Bold
                )
                TimePickerView(
                    time = end
                ) { t -> model.updateEnd(t) }
            }
            Text(
                text = stringResource(id = R.string.guest_email_message),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 40.dp),
                style = MaterialTheme.typography.caption,
                fontWeight = FontWeight.Light,
                color = greyDark
            )
            // Enabled only while canContinue is true, and shows loading while the request is
            // APILoading. The click only starts update; success is picked up by the effect above,
            // not here.
            PrimaryButton(
                text = stringResource(id = R.string.save_changes),
                enabled = canContinue,
                isLoading = request is APILoading,
                onClick = { model.update(context = context) }
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Preview
@Composable
fun EditInvitationScreenPreview() {
    Terminal1Theme {
        // The fresh nav controller has no back stack argument, so the invitation is null, the
        // setup effect does nothing and the form shows the model's starting values.
        EditInvitationScreen(navController = rememberNavController())
    }
}
