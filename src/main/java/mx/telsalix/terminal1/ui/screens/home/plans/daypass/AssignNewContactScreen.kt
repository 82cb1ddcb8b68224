/*
 * Collects a guest email for a day pass and hands it back to the calling screen as a manually
 * entered contact. One `remember`ed email string drives both the field's error state and whether
 * the button is enabled. On click, the screen builds a `ManualContact` from that email, passes it
 * to `sendResult` under the key "newContact", then navigates up.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.ManualContact
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.util.isValidEmail
import mx.telsalix.terminal1.util.sendResult

@Composable
fun AssignNewContactScreen(navController: NavHostController) {
    // Starts empty. `remember` keeps it across recompositions but not across configuration
    // changes, so a rotation clears the typed email.
    var email by remember { mutableStateOf("") }

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = "",
                null,
                onBackClick = {
                    navController.navigateUp()
                }) {}
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Declared before the `Column` inside the `Box`, so the bottom button is drawn on
                // top of this list where they overlap.
                LazyColumn {
                    item {
                        InstructionsText(
                            stringResource(R.string.add_guest), stringResource(R.string.add_guest_body), true
                        )
                    }
                    item {
                        // The error flag comes from the same `isValidEmail` check as the button's
                        // `enabled` flag, so the button is enabled exactly when the field shows no
                        // error.
                        PrimaryTextField(
                            value = email,
                            label = stringResource(R.string.enter_guest_email),
                            isError = !email.isValidEmail(),
                            errorMessage = stringResource(R.string.invalid_email),
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Done
                        ) { input ->
                            email = input
                        }
                    }
                }
                // Fills the whole `Box` with bottom arrangement and 16dp bottom padding, pinning
                // the button to the bottom edge regardless of list length.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // `isLoading` is fixed at false because the click does no asynchronous work.
                    PrimaryButton(
                        text = stringResource(R.string.add_pass),
                        enabled = email.isValidEmail(),
                        isLoading = false
                    ) {
                        // Only the email carries user input: `name` is empty, `lastname` and
                        // `collaboratorId` are null, and `isSelected` is true with `isFromDevice`
                        // false.
                        navController.sendResult(
                            "newContact",
                            ManualContact(
                                name = "",
                                lastname = null,
                                email = email,
                                isSelected = true,
                                isFromDevice = false,
                                collaboratorId = null
                            )
                        )
                        // Called after `sendResult`, so the result is handed over before the
                        // previous screen is shown again.
                        navController.navigateUp()
                    }
                }
            }
        }
    )
}
