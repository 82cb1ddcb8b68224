/*
 * Compose screen for choosing guests from three lists: contacts not from the device,
 * collaborations, and device contacts loaded once READ_CONTACTS is granted. Selections from the
 * previous screen arrive as navigation arguments, and a contact typed on the manual contact screen
 * comes back as a navigation result. Each of these is pushed into SelectGuestsViewModel inside a
 * LaunchedEffect, so it is applied once per value and not on every recomposition. The model's
 * state flows drive a LazyColumn, and the done button returns the model's collaborations and
 * device contacts under "guests" and "contacts" before navigating up.
 */
package mx.telsalix.terminal1.ui.screens.invitations

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.util.getArguments
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.ManualContact
import mx.telsalix.terminal1.domain.reservations.SelectGuestsViewModel
import mx.telsalix.terminal1.domain.reservations.SelectableCollaboration
import mx.telsalix.terminal1.domain.reservations.SelectableContact
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.SearchTextField
import mx.telsalix.terminal1.ui.components.SecondaryButton
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.screens.reservations.upcoming.ContactCell
import mx.telsalix.terminal1.ui.screens.reservations.upcoming.GuestCell
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.clearArgument
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1.util.sendResults

@ExperimentalFoundationApi
@Composable
fun GuestsScreen(
    navController: NavHostController,
    model: SelectGuestsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Read here so the loading paths below can skip getContacts when the model already holds
    // contacts.
    val allContacts by model.selectableContacts.collectAsState()

    // The callback runs only after the user answers the permission request started below. On grant
    // it loads contacts; on denial it shows a toast and loads nothing.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            if (allContacts.isEmpty()) {
                model.getContacts(context)
            }
        } else {
            Toast.makeText(context, "Permission Denied!", Toast.LENGTH_SHORT).show()
        }
    }

    // Keyed on Unit, so this runs each time the screen enters composition. If permission is
    // already granted it loads directly; otherwise the launcher callback does the loading.
    LaunchedEffect(Unit) {
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // When the screen is re-entered while the model still holds contacts, this skips
            // loading them again.
            if (allContacts.isEmpty()) {
                model.getContacts(context)
            }
        } else {
            launcher.launch(Manifest.permission.READ_CONTACTS)
        }
    }

    // Selections passed in by the previous screen
    navController.getArguments<SelectableCollaboration>("guests")?.let {
            // Keyed on the argument, so setCollaborations runs once per distinct list and not on
            // each recomposition.
            LaunchedEffect(it) {
                model.setCollaborations(it)
            }
        }
    navController.getArguments<SelectableContact>("contacts")?.let {
            LaunchedEffect(it) {
                // An empty list is ignored, so the model's contacts are left as they are.
                if (it.isNotEmpty()) model.setContacts(it)
            }
        }

    // The value set by the manual contact screen. It is cleared before that screen opens, so a
    // contact from an earlier visit is not added again.
    navController.getResult<ManualContact>("manualContact")?.let {
        LaunchedEffect(it) {
            model.addContact(it)
        }
    }

    val guests by model.selectableCollaborations.collectAsState()
    // Kept as State so the field reads the current query and writes straight back to model.search.
    val search = model.search.collectAsState()

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                "",
                null,
                onBackClick = { navController.navigateUp() }
            ) {}
        }
    ) {

        Box(Modifier.fillMaxSize(), Alignment.TopStart) {
            // Section order is a title, a search bar pinned while scrolling, non-device contacts,
            // collaborations, then device contacts. Each section header appears only when its list
            // has entries.
            LazyColumn(
                content = {
                    item { Title(body = stringResource(R.string.within_terminal_one)) }
                    stickyHeader {
                        SearchTextField(
                            stringResource(R.string.search_collaborator),
                            search.value,
                            { model.search.value = it }
                        )
                    }
                    if (allContacts.any { !it.contact.isFromDevice }) item {
                        LocalContactsTitle(stringResource(R.string.local_collaborators))
                    }
                    items(
                        items = allContacts.filter { !it.contact.isFromDevice },
                        itemContent = {
                            ContactCell(
                                selectable = it,
                                action = {}
                            )
                        }
                    )
                    if (guests.isNotEmpty()) item {
                        FlowClientsTitle(stringResource(R.string.from_flow))
                    }
                    items(
                        items = guests,
                        itemContent = { collaborator ->
                            GuestCell(collaborator, { model.changeSelection(collaborator) })
                        }
                    )
                    if (allContacts.any { it.contact.isFromDevice }) item {
                        FromDeviceTitle(stringResource(R.string.from_device))
                    }
                    items(
                        items = allContacts.filter { it.contact.isFromDevice },
                        itemContent = { selectable ->
                            ContactCell(selectable, action = { model.changeSelection(selectable) })
                        }
                    )
                    item {
                        // Extra space at the end, so the last rows can scroll clear of the buttons
                        // overlaid at the bottom.
                        Spacer(modifier = Modifier.height(92.dp))
                    }
                }
            )
            // Drawn after the list in the same Box, so the buttons sit on top of it, pinned to the
            // bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Bottom
            ) {
                SecondaryButton(
                    text = stringResource(R.string.invite_by_email),
                ) {
                    // Clearing the old result first means that backing out of the manual screen
                    // without a contact adds nothing on return.
                    navController.clearArgument("manualContact")
                    navController.navigate(Terminal1Screens.ManualContactScreen.name)
                }
                Spacer(modifier = Modifier.height(16.dp))
                PrimaryButton(
                    text = stringResource(R.string.done),
                    enabled = true,
                    isLoading = false
                ) {
                    // Sends model.allCollaborations and model.deviceContacts, not the filtered
                    // lists shown above. They go out under the same keys this screen reads, so
                    // reopening the screen restores the choices.
                    navController.sendResults("guests", model.allCollaborations.value)
                    navController.sendResults("contacts", model.deviceContacts.value)
                    navController.navigateUp()
                }
            }
        }
    }
}

@ExperimentalFoundationApi
@Preview
@Composable
fun GuestsScreenPreview() {
    Terminal1Theme {
        // Uses a fresh nav controller, so no arguments or results are present.
        GuestsScreen(rememberNavController())
    }
}
