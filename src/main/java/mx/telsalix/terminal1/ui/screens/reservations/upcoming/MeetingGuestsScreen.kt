/*
 * Builds the guest picker for an upcoming reservation, where the user chooses people from manually
 * added contacts, past collaborations and the phone's own contacts, then sends invitations.
 * Navigation arguments and results are pushed into two view models inside keyed effects, and the
 * lists are then read back from the guests view model's state flows to draw the screen. Reading
 * device contacts asks for the READ_CONTACTS permission first and only loads them once it is
 * granted. The reservation detail stored in the contacts view model is what the send button later
 * commits invitations against, so the button does nothing until that argument has arrived.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme.typography
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.ManualContact
import mx.telsalix.terminal1.domain.reservations.PhoneContactsViewModel
import mx.telsalix.terminal1.domain.reservations.SelectGuestsViewModel
import mx.telsalix.terminal1.domain.reservations.SelectableCollaboration
import mx.telsalix.terminal1.domain.reservations.SelectableContact
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.SecondaryButton
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.BlackTerminal1
import mx.telsalix.terminal1.util.clearArgument
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getArguments
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1_connection.model.ReservationDetail

@Composable
fun MeetingGuestsScreen(
    navController: NavHostController,
    viewModel: PhoneContactsViewModel = hiltViewModel(),
    guestsViewModel: SelectGuestsViewModel = hiltViewModel()
) {
    // The context is used both for the permission check and for loading device contacts through
    // the view model.
    val context = LocalContext.current
    // This scope belongs to the composition, so a send that is still running is cancelled if the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Each collected value triggers recomposition when its flow emits, so selection changes made
    // through the view model redraw the rows.
    val selectableCollaborations = guestsViewModel.selectableCollaborations.collectAsState().value
    val selectableContacts = guestsViewModel.selectableContacts.collectAsState().value
    val pendingInvitations = guestsViewModel.pendingInvitations.collectAsState().value

    val launchContactPermission =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Loading is skipped when contacts are already present, so a list already filled
                // from arguments or manual entries is not fetched again.
                if (selectableContacts.isEmpty()) {
                    guestsViewModel.getContacts(context)
                }
            } else {
                Toast.makeText(context, "Permission Denied!", Toast.LENGTH_SHORT).show()
            }
        }

    // Keyed on the detail, the effect runs once per distinct reservation rather than on every
    // recomposition.
    navController.getArgument<ReservationDetail>("reservationDetail")?.let { detail ->
        LaunchedEffect(detail) {
            // Storing the detail here is what lets the send button commit invitations later;
            // without it the button's action returns without doing anything.
            viewModel.reservation.value = detail
            // When permission is missing, contact loading waits for the launcher's callback;
            // otherwise it happens right away.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                launchContactPermission.launch(Manifest.permission.READ_CONTACTS)
            } else {
                if (selectableContacts.isEmpty()) {
                    guestsViewModel.getContacts(context)
                }
            }
        }
    }

    navController.getArguments<SelectableCollaboration>("guests")?.let { collaborations ->
        LaunchedEffect(collaborations) {
            guestsViewModel.setCollaborations(collaborations)
        }
    }

    navController.getArguments<SelectableContact>("contacts")?.let { selectables ->
        LaunchedEffect(selectables) {
            // An empty list is ignored so that contacts already held by the view model are not
            // replaced with nothing.
            if(selectables.isNotEmpty()) guestsViewModel.setContacts(selectables)
        }
    }

    // Each distinct returned manual contact is added once, because the effect only reruns when the
    // contact value changes.
    navController.getResult<ManualContact>("manualContact")?.let { contact ->
        LaunchedEffect(contact) {
            guestsViewModel.addContact(contact)
        }
    }

    Scaffold(
        topBar = {
            TopAppBarBackNavigation("", null,
                onBackClick = {
                    guestsViewModel.resetInvitations()
                    navController.navigateUp()
                }) {}
        }, content = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart)
            {
                // The list has three optional sections in a fixed order: manual contacts, past
                // staff, then device contacts. Each header appears only when its section has rows,
                // e.g. with two manual contacts and no device ones, only the manual header and its
                // two cells are shown.
                LazyColumn {

                    item {
                        Text(stringResource(R.string.guest_list),
                            Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                            color = BlackTerminal1,
                            style = typography.subtitle1,
                            fontWeight = FontWeight.Bold)
                    }

                    if(selectableContacts.any { !it.contact.isFromDevice }){
                        item{ Text(stringResource(R.string.manual_contacts), Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = BlackTerminal1, style = typography.body1, fontWeight = FontWeight.Normal) }
                    }

                    // Manual and device contacts share one source list and are split by
                    // isFromDevice, so each contact lands in exactly one of the two sections.
                    val manualList = selectableContacts.filter { !it.contact.isFromDevice }
                    items(
                        count = manualList.size,
                        itemContent = { index ->
                            val contact = manualList[index]
                            ContactCell(contact, action = {
                                guestsViewModel.changeSelection(contact)
                            })
                        },
                    )

                    if(selectableCollaborations.isNotEmpty()){
                        item{ Text(stringResource(R.string.past_staff), Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = BlackTerminal1, style = typography.body1, fontWeight = FontWeight.Normal) }
                    }

                    items(
                        count = selectableCollaborations.size,
                        itemContent = { index ->
                            val selection = selectableCollaborations[index]
                            GuestCell(
                                selection,
                                action = {
                                    guestsViewModel.changeSelection(selection)
                                }
                            )
                        },
                    )

                    if(selectableContacts.any { it.contact.isFromDevice }){
                        item{ Text(stringResource(R.string.contact_list), Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = BlackTerminal1, style = typography.body1, fontWeight = FontWeight.Normal) }
                    }

                    val phoneList = selectableContacts.filter { it.contact.isFromDevice }
                    items(
                        count = phoneList.size,
                        itemContent = { index ->
                            val selection = phoneList[index]
                            ContactCell(selectable = selection, action = {
                                guestsViewModel.changeSelection(selection)
                            })
                        },
                    )

                    // The 74dp tail gives the last rows room to scroll clear of the buttons, which
                    // are drawn over the list inside the same Box.
                    item{ Spacer(modifier = Modifier.height(74.dp)) }

                }

                // Filling the Box and arranging to the bottom pins the buttons at the screen's
                // lower edge, on top of the list.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start) {
                    SecondaryButton(text = stringResource(R.string.invite_by_email))
                        { navController.clearArgument("manualContact")
                            navController.navigate(Terminal1Screens.ManualContactScreen.name) }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The button stays disabled until at least one invitation is pending, e.g. a
                    // count of 0 keeps it off.
                    PrimaryButton(text = stringResource(R.string.reservation_send_invitation),
                        enabled = pendingInvitations > 0,
                        onClick = {
                            viewModel.reservation.value?.let {
                                // Nothing is launched when no reservation has been stored yet.
                                coroutineScope.launch {
                                    guestsViewModel.commitInvitations(it)
                                    // Navigation back happens only after commitInvitations returns
                                    // inside the same coroutine, so the screen stays up while the
                                    // invitations are being committed.
                                    navController.navigateUp()
                                }
                            } })
                }

            }
        })
}
