/*
 * Builds a Compose screen that shows step 2 of 3 as one scrolling list, with a fixed button laid
 * over its bottom edge. The list holds the signed-in collaborator's own pass, a section of email
 * invitations and a section of selectable invitations, all read as state from the view model. A
 * DayPass navigation argument and a ManualContact navigation result are each handed to the model
 * once per distinct value. Tapping any invitation cell sends that element back through
 * changeSelection, and the button opens the contact-entry screen.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.plans.AssignPassesViewModel
import mx.telsalix.terminal1.domain.home.plans.EmailDayPassCell
import mx.telsalix.terminal1.domain.home.plans.ExtraDayPassCell
import mx.telsalix.terminal1.domain.reservations.ManualContact
import mx.telsalix.terminal1.ui.components.SecondaryButton
import mx.telsalix.terminal1.ui.components.StepIndicatorRow
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.clearArgument
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1_connection.model.DayPass

@Composable
fun AssignPassesScreen(
    navController: NavHostController,
    model: AssignPassesViewModel = hiltViewModel()
) {
    // The initial value is null, so on the first frame the "my pass" block stays hidden until the
    // collaborator flow emits.
    val collaborator = model.collaboratorManager.collaboratorFlow.collectAsState(initial = null)
    val selectableInvitations = model.selectableInvitations.collectAsState()
    val emailInvitations = model.emailInvitations.collectAsState()
    // Both lookups run again on every recomposition, so they are not used directly as side effects
    // and are instead wrapped in keyed effects below.
    var currentDayPass = navController.getArgument<DayPass>("dayPass")
    var newContact = navController.getResult<ManualContact>("newContact")

    currentDayPass?.let {
        // Keying on the pass itself means setDayPass runs once for each distinct DayPass value,
        // not on every recomposition.
        LaunchedEffect(key1 = it) {
            model.setDayPass(it)
        }
    }
    newContact?.let {
        // The contact is given to the model before the "newContact" key is cleared, both inside
        // the same effect, which restarts only when a different contact value appears.
        LaunchedEffect(key1 = it) {
            model.setManualContact(it)

            navController.clearArgument("newContact")
        }
    }

    Scaffold(
        topBar = {
            TopAppBarBackNavigation("", null, onBackClick = { navController.navigateUp() }) {}
        }
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn() {

                item {
                    StepIndicatorRow(
                        step = 2,
                        maxSteps = 3
                    )
                }
                item {
                    // The collaborator value is read twice from the same State here, and the !! on
                    // the cell depends on this null check.
                    if (collaborator.value != null) {
                        Text(
                            text = stringResource(R.string.my_pass),
                            color = black,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.body2,
                            modifier = Modifier.padding(16.dp)
                        )
                        MyPassCell(collaborator = collaborator.value!!)
                    }
                }
                // The header is only emitted when the email list has entries, while the items call
                // below adds nothing for an empty list anyway.
                if(emailInvitations.value.isNotEmpty()) {
                    item {
                        Text(
                            text = stringResource(R.string.paid_day_passes),
                            color = black,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.body2,
                            modifier = Modifier.padding(16.dp)
                        )
                    }
                }
                // Both email and selectable cells report taps through the same changeSelection
                // method, each passing its own list element.
                items(emailInvitations.value) { dayPass ->
                    EmailDayPassCell(selectable = dayPass) {
                        model.changeSelection(dayPass)
                    }
                }
                if (selectableInvitations.value.isNotEmpty()) {
                    item {
                        Text(
                            text = stringResource(R.string.selectable_day_passes),
                            color = black,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.body2,
                            modifier = Modifier.padding(16.dp)
                        )
                    }
                    // Unlike the email list, these items sit inside the emptiness check, which
                    // gives the same result because an empty list yields no items.
                    items(selectableInvitations.value) { dayPass ->
                        ExtraDayPassCell(selectableInvitation = dayPass) {
                            model.changeSelection(dayPass)
                        }
                    }
                }
                // The 60 dp trailing space lets the last cell scroll clear of the bottom button
                // that overlaps the list.
                item {
                    Spacer(modifier = Modifier.height(60.dp))
                }
            }
            // The Column is declared after the LazyColumn in the same Box, so it is drawn on top
            // of it, and Arrangement.Bottom pins the button near the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                SecondaryButton(
                    text = stringResource(R.string.invite_by_email),
                    onClick = { navController.navigate(Terminal1Screens.AssignNewContactScreen.name) }
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

    }
}

/**
 * These three annotations render the same composable in a light variant, a Spanish-locale variant
 * and a night-mode variant with a background.
 */
@Preview(name = "LightMode")
@Preview(name = "Spanish", locale = "es")
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    name = "DarkMode"
)
@Composable
fun AssignPassesScreenPreview() {
    Terminal1Theme {
        // Only a fresh nav controller is passed, so the model comes from the default
        // hiltViewModel() parameter.
        AssignPassesScreen(rememberNavController())
    }
}
