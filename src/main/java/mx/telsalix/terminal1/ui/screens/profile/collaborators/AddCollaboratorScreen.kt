/*
 * Renders a form for adding a collaborator to a company and keeps all form state in
 * AddCollaboratorViewModel, which the screen only reads and writes. The company comes in as a
 * navigation argument and is copied into the view model once per distinct value. Each text field
 * writes its edits straight into the matching view model value, and the collected values flow back
 * to redraw the fields. The submit button takes its enabled and loading states from the view model
 * and starts addCollaborator. When the view model reports success, the screen pops itself off the
 * back stack.
 */
package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.collaborators.AddCollaboratorViewModel
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.isValidEmail
import mx.telsalix.terminal1_connection.model.Company

/**
 * The view model defaults to the Hilt-scoped instance for this navigation entry, so callers pass
 * only the controller. Tests or previews can inject their own model.
 */
@Composable
fun AddCollaboratorScreen(
    navController: NavHostController,
    model: AddCollaboratorViewModel = hiltViewModel()
) {
    val company = navController.getArgument<Company>("company")
    // Keying the effect on company means the assignment runs once per distinct company rather than
    // on every recomposition. If the argument is absent, model.company keeps whatever value it
    // already had.
    company?.let { LaunchedEffect(company) { model.company.value = company } }
    // Each collectAsState subscription recomposes the screen whenever the view model changes that
    // value, including changes made by the fields below.
    val name by model.name.collectAsState()
    val lastname by model.lastname.collectAsState()
    val email by model.email.collectAsState()
    val occupation by model.occupation.collectAsState()
    val canContinue by model.canContinue.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val isSuccess by model.isSuccess.collectAsState()

    // This runs on first composition and again whenever isSuccess changes. If the model already
    // reports success when the screen appears, the screen navigates up straight away.
    LaunchedEffect(isSuccess) {
       if (isSuccess) navController.navigateUp()
    }

    Scaffold(
        topBar = {
            ModalNavigation(
                title = stringResource(R.string.add_colaborador),
                closeAction = { navController.navigateUp() }
            )
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Name, last name and occupation capitalize each word. Every field except the last
                // uses ImeAction.Next, so the keyboard moves focus down the form in order.
                Spacer(Modifier.height(24.dp))
                PrimaryTextField(
                    value = name,
                    onValueChange = { model.name.value = it },
                    label = stringResource(R.string.name),
                    keyboardType = KeyboardType.Text,
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next
                )
                PrimaryTextField(
                    value = lastname,
                    onValueChange = { model.lastname.value = it },
                    label = stringResource(R.string.lastname),
                    keyboardType = KeyboardType.Text,
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next
                )
                // The error state is recomputed from the current text on every recomposition, so
                // the invalid-email message shows whenever isValidEmail returns false.
                PrimaryTextField(
                    value = email,
                    onValueChange = { model.email.value = it },
                    label = stringResource(R.string.email),
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                    isError = !email.isValidEmail(),
                    errorMessage = stringResource(R.string.invalid_email),
                )
                // Done on this last field closes the input sequence instead of moving focus.
                PrimaryTextField(
                    value = occupation,
                    onValueChange = { model.occupation.value = it },
                    label = stringResource(R.string.occupation),
                    keyboardType = KeyboardType.Text,
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Done
                )
                // This column comes after the fields, so fillMaxSize gives it only the height they
                // leave. Arrangement.Bottom then pins the button 24dp above the bottom edge.
                Column(
                    modifier = Modifier.fillMaxSize().padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The button does not validate the form itself. Whether it is clickable
                    // depends entirely on canContinue from the view model.
                    PrimaryButton(
                        text = stringResource(R.string.add_colaborador),
                        enabled = canContinue,
                        isLoading = isLoading
                    ) { model.addCollaborator() }
                }
            }
        }
    )
}

/**
 * The preview wraps the screen in the app theme and uses a fresh navigation controller that has no
 * back stack of its own.
 */
@Preview(showBackground = true)
@Composable
fun AddCollaboratorScreenPreview() {
    Terminal1Theme {
        AddCollaboratorScreen(rememberNavController())
    }
}
