/*
 * Lets the user choose contacts to share a reservation with, drawn from the phone's address book
 * and from contacts typed in on a separate manual screen. The reservation arrives as a navigation
 * argument and is stored in the view model, which also loads device contacts once READ_CONTACTS is
 * granted and adds any manual contact returned through the nav controller. The view model's
 * contact list is shown in two sections split by isFromDevice, and only device contacts can be
 * toggled. Next forwards the stored reservation and the selected contacts as arguments to the
 * schedule screen.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.ManualContact
import mx.telsalix.terminal1.domain.reservations.PhoneContactsViewModel
import mx.telsalix.terminal1.domain.reservations.WrapContacts
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.SecondaryButton
import mx.telsalix.terminal1.ui.components.SectionHeader
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.clearArgument
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.ReservationDetail

@Composable
fun PhoneContactsScreen(
    navController: NavHostController,
    model: PhoneContactsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current

    // The launcher is registered during composition and fired later from the effect below. A grant
    // loads contacts through the same view model call as the already-granted path. A denial only
    // shows a toast, so no device contacts are loaded.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                model.getContacts(context)
            } else {
                Toast.makeText(context, "Permission Denied!", Toast.LENGTH_SHORT).show()
            }
        }
    )

    // Store the reservation passed in and load the device contacts
    navController.getArgument<ReservationDetail>("reservationDetail")?.let { reservation ->
        LaunchedEffect(reservation) {
            // The effect is keyed on the reservation, so recompositions with the same value don't
            // store it again or repeat the permission check.
            model.reservation.value = reservation
            // The constant is the subject here, so the first branch runs only when
            // checkSelfPermission returns PERMISSION_GRANTED; any other result asks for the
            // permission.
            when (PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.READ_CONTACTS
                ) -> {
                    model.getContacts(context)
                }
                else -> {
                    // The answer arrives asynchronously in the launcher's onResult above, not in
                    // this effect.
                    requestPermissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
                }
            }
        }
    }
    // Add a contact returned from the manual contact screen
    navController.getResult<ManualContact>("manualContact")?.let { manualContact ->
        LaunchedEffect(manualContact) {
            // Keying on the returned contact stops the same value from being added again on every
            // recomposition.
            model.addContact(manualContact)
        }
    }
    // Collecting as state makes the whole screen recompose whenever the view model replaces the
    // list, including selection changes.
    val listContacts = model.deviceContacts.collectAsState()

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                "", null,
                onBackClick = {
                    navController.navigateUp()
                }, onActionClick = { }
            )
        }
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn {

                item {
                    // The page index and both badge names are fixed literals, not taken from the
                    // reservation.
                    ScreenTitlePager(
                        screenTitle = stringResource(R.string.phone_contact_split_the_tab),
                        currentPage = 2,
                        upBadgeName = "Sam",
                        downBadgeName = "Terminal1",
                    )
                }

                // Manual contacts:
                if (listContacts.value.any { !it.contact.isFromDevice }) {
                    item {
                        SectionHeader(
                            text = stringResource(R.string.terminal1_contacts),
                        )
                    }
                    // This section, with its header, appears only when at least one manual contact
                    // exists. Its cells get a no-op action, so their isSelected value is whatever
                    // the view model set.
                    val nonDeviceContacts = listContacts.value.filter{ it.contact.isFromDevice.not() }
                    items(
                        count = nonDeviceContacts.size
                    ) { index ->
                        val contact = nonDeviceContacts[index]
                        ContactCell(
                            selectable = contact,
                            action = { }
                        )
                    }
                }
                // Device contacts:
                if (listContacts.value.any { it.contact.isFromDevice }) {
                    item {
                        SectionHeader(
                            text = stringResource(R.string.phone_contacts),
                        )
                    }
                    // The list is filtered again with the opposite predicate, so each contact
                    // lands in exactly one of the two sections.
                    val deviceContacts = listContacts.value.filter{ it.contact.isFromDevice }
                    items(
                        count = deviceContacts.size
                    ) { index ->
                        val contact = deviceContacts[index]
                        // Tapping a cell goes through changeSelection. The new selection reaches
                        // the UI only through the collected list, which also re-evaluates the Next
                        // button's enabled state.
                        ContactCell(
                            selectable = contact,
                            action = { model.changeSelection(contact) }
                        )
                    }
                }
                item {
                    // The helper section is the last lazy item, so it scrolls with the contacts
                    // instead of staying fixed.
                    HelperSection(Modifier.padding(16.dp))
                }
            }

            // Box draws later children on top, so this bottom-aligned column of buttons overlays
            // the lower part of the scrolling list.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // "manualContact" is the same key that getResult reads above when this screen is
                // shown again after the manual screen returns.
                SecondaryButton(
                    text = stringResource(R.string.invite_by_email),
                    onClick = {
                        navController.clearArgument("manualContact")
                        navController.navigate(Terminal1Screens.ManualContactScreen.name)
                    },
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Enabled only if some contact is selected, so an empty list or no selection keeps
                // it disabled. On click, the reservation is sent only when the view model holds
                // one. The contacts are unwrapped from their selection holders and sent inside
                // WrapContacts before navigating.
                PrimaryButton(
                    text = stringResource(R.string.next),
                    isLoading = false,
                    enabled = listContacts.value.any{ it.isSelected },
                    onClick = {
                        // Pass Reservation model
                        model.reservation.value?.let { reservationUI ->
                            navController.sendArgument("reservationDetail", reservationUI)
                        }
                        // Pass selected contacts:
                        val selectedContacts = listContacts.value.filter { it.isSelected }.map { it.contact }
                        navController.sendArgument("contacts", WrapContacts(selectedContacts))

                        navController.navigate(Terminal1Screens.ContactScheduleScreen.name)
                    }
                )
            }
        }
    }
}

/**
 * The preview uses a fresh nav controller and the default hiltViewModel parameter, rendered in
 * night mode.
 */
@Preview(
    name = "NightMode",
    group = "group1",
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
fun PhoneContactsScreenPreview() {
    Terminal1Theme {
        PhoneContactsScreen(
            navController = rememberNavController(),
        )
    }
}
