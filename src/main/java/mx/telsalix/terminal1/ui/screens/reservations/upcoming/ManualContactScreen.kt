/*
 * Collects a guest's name, last name and email for a new contact and passes the built contact back
 * to the screen underneath. Each text field writes every keystroke straight into the matching flow
 * on ManualContactsViewModel, and collectAsState reads those flows back so the fields recompose
 * with the stored value. The add button's enabled state comes only from the model's canContinue
 * flow. On click the screen calls sendResult first and navigateUp second.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.ManualContactsViewModel
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.isValidEmail
import mx.telsalix.terminal1.util.sendResult

@Composable
fun ManualContactScreen(
    navController: NavHostController,
    model: ManualContactsViewModel = hiltViewModel()
) {
    // These four delegated reads subscribe to the model's flows, so any change to name, lastname,
    // email or canContinue, from the fields or from the model, recomposes this screen.
    val name by model.name.collectAsState()
    val lastname by model.lastname.collectAsState()
    val email by model.email.collectAsState()
    val canContinue by model.canContinue.collectAsState()
    Scaffold(
        topBar = {
            ModalNavigation(
                title = "",
                closeAction = { navController.navigateUp() }
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            HeaderNavigation(
                title = stringResource(id = R.string.invite_new_contact),
                subtitle = stringResource(id = R.string.invite_new_contact_message)
            )
            // The field shows the model's value rather than local state, so text typed here
            // survives recomposition as long as the view model lives.
            PrimaryTextField(
                value = name,
                label = stringResource(id = R.string.enter_guest_name),
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
                onValueChange = { model.name.value = it }
            )
            PrimaryTextField(
                value = lastname,
                label = stringResource(id = R.string.enter_guest_lastname),
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
                onValueChange = { model.lastname.value = it }
            )
            // The error flag is recomputed from the current email on each recomposition, so the
            // message appears and clears as the user types, independently of canContinue.
            PrimaryTextField(
                value = email,
                label = stringResource(id = R.string.enter_guest_email),
                isError = !email.isValidEmail(),
                errorMessage = stringResource(id = R.string.invalid_email),
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
                onValueChange = { model.email.value = it }
            )
            // fillMaxSize with Arrangement.Bottom takes the space left under the fields and pushes
            // the button to its bottom edge, 24dp above the screen edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Bottom
            ) {
                // The contact is built at click time from the model's current values. It is passed
                // to sendResult under the key "manualContact" while this screen is still on the
                // back stack, before navigateUp removes it.
                PrimaryButton(
                    text = stringResource(id = R.string.add_guest),
                    enabled = canContinue,
                    onClick = {
                        navController.sendResult(
                            "manualContact",
                            model.createManualContact()
                        )
                        navController.navigateUp()
                    }
                )
            }
        }
    }
}

@Composable
fun ManualContactScreenPreview() {
    // Wraps the screen in the app theme with a fresh NavController, so the preview's close and add
    // actions have a controller to call.
    Terminal1Theme {
        ManualContactScreen(navController = rememberNavController())
    }
}
