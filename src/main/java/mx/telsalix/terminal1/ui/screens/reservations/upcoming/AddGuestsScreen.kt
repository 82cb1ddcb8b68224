/*
 * Shows a screen for choosing collaborators to invite to a reservation. It reads the reservation,
 * preselected guests and contacts from navigation arguments and hands the guests and contacts to
 * SelectGuestsViewModel. It then renders the model's selectable collaborations in a lazy list
 * under a sticky search field. Tapping a row toggles that entry's selection in the model, and Done
 * commits the invitations and then navigates back.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.SelectGuestsViewModel
import mx.telsalix.terminal1.domain.reservations.SelectableCollaboration
import mx.telsalix.terminal1.domain.reservations.SelectableContact
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.SearchTextField
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getArguments
import mx.telsalix.terminal1.util.spaceType
import mx.telsalix.terminal1_connection.model.ThinReservation

@ExperimentalFoundationApi
@Composable
fun AddGuestsScreen(
    navController: NavHostController,
    model: SelectGuestsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Sent by the previous entry. This is null when the caller passed no reservation, and then
    // Done does nothing.
    val reservation = navController.getArgument<ThinReservation>("reservation_guests")

    // Read through collectAsState on every composition, so the list recomposes whenever the model
    // emits a new collaboration list.
    val collaborations = model.selectableCollaborations.collectAsState().value

    // Kept as State rather than its value so the sticky header reads it directly, and typing
    // writes straight back into model.search.
    val collaborationsFiltered = model.search.collectAsState()

    val guests = navController.getArguments<SelectableCollaboration>("guests")
    guests?.let {
        // Keyed on the argument list, so setCollaborations runs once per distinct list instead of
        // on every recomposition; without a "guests" argument nothing is set.
        LaunchedEffect(it) {
            model.setCollaborations(it)
        }
    }

    val contacts = navController.getArguments<SelectableContact>("contacts")
    contacts?.let {
        LaunchedEffect(contacts) {
            // An empty contacts argument is skipped, so the model's contacts are not replaced with
            // an empty list.
            if (contacts.isNotEmpty()) {
                model.setContacts(contacts)
            }
        }
    }

    Scaffold(topBar = {
        TopAppBarBackNavigation(title = "", onBackClick = {
            navController.navigateUp()
        })
    }) {
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn() {
                item {
                    // When reservation is null, the safe call yields null and toString() puts the
                    // text "null" into the subtitle.
                    HeaderNavigation(
                        title = stringResource(R.string.invite_people),
                        subtitle = stringResource(
                            R.string.select_your_collaborators,
                            reservation?.spaceType.toString()
                        )
                    )
                }
                // Pinned at the top while the rows scroll beneath it; stickyHeader is why the
                // screen needs ExperimentalFoundationApi.
                stickyHeader {
                    SearchTextField(
                        placeholder = stringResource(
                            R.string.search_collaborator
                        ), value = collaborationsFiltered.value, onValueChange = {
                            model.search.value = it
                        })
                }
                item {
                    Box(modifier = Modifier.padding(bottom = 16.dp))
                }
                if (collaborations.isNotEmpty()) {
                    items(collaborations.size) {
                        val collaboration = collaborations[it]
                        GuestCell(
                            selectable = collaboration,
                            action = { model.changeSelection(collaboration) })
                    }

                    // The 60dp spacer appears only when there are rows, and lets the last row
                    // scroll clear of the Done button drawn over the list.
                    item {
                        Box(modifier = Modifier.padding(bottom = 60.dp))
                    }
                }
            }
            // Declared after the LazyColumn inside the Box, so it draws on top; Arrangement.Bottom
            // places the button at the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Bottom
            ) {
                PrimaryButton(
                    enabled = true, text = stringResource(R.string.done),
                    onClick = {
                        reservation?.let { r ->
                            coroutineScope.launch {
                                model.commitInvitations(r)
                                // Runs only after commitInvitations returns in the same coroutine,
                                // and the scope from rememberCoroutineScope is cancelled if the
                                // screen leaves composition.
                                navController.navigateUp()
                            }
                        }
                    })
            }
        }
    }
}

@ExperimentalFoundationApi
@Preview(showBackground = true)
@Composable
fun AddGuestsScreenPreview() {
    Terminal1Theme {
        // A fresh nav controller carries no arguments, so reservation, guests and contacts are all
        // null in the preview.
        AddGuestsScreen(rememberNavController())
    }
}
