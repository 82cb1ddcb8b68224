/*
 * Renders a help-and-support form with a subject menu, a contact-method menu, a comment field and
 * a submit button, all bound to state held in HelpViewModel. Each input reads a view-model state
 * flow through collectAsState and writes user edits straight back into that flow's value, so the
 * view model owns every piece of form state and the screen only reflects it. Submitting calls
 * model.request(), while the view model's canContinue and request flows decide whether the button
 * is enabled and whether it shows loading. A preview renders the screen inside the app theme.
 */
package mx.telsalix.terminal1.ui.screens.profile.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.help.HelpViewModel
import mx.telsalix.terminal1.ui.components.GenericMenuTextField
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.contactTypes

@Composable
fun HelpScreen(navController: NavHostController, model: HelpViewModel = hiltViewModel()) {
    // Each collected value is a Compose State, so any emission from the view model recomposes the
    // parts of this screen that read it.
    val subjects = model.subjects.collectAsState()
    val subject = model.selectedSubject.collectAsState()
    val contact = model.selectedContact.collectAsState()
    val comments = model.comments.collectAsState()
    val canContinue = model.canContinue.collectAsState()
    val request = model.request.collectAsState()

    // Reports a view of the screen named "Help" using the analytics object the view model exposes.
    TrackScreenView("Help", model.shareAnalytics())

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                rightIcon = null,
                title = "",
                onBackClick = { navController.navigateUp() },
                onActionClick = {})
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                HeaderNavigation(
                    title = stringResource(id = R.string.help_and_support),
                    subtitle = stringResource(R.string.contact_for_support)
                )
                // The subject choices come from the view model's subjects flow, and the chosen
                // item replaces selectedSubject, which in turn feeds the value shown here.
                GenericMenuTextField(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 20.dp),
                    value = subject.value,
                    label = stringResource(id = R.string.how_can_help_you),
                    options = subjects.value,
                    onItemSelected = { model.selectedSubject.value = it }
                )
                // Contact options come from the shared contactTypes list, not from the
                // view model, and the pick is stored back in the view model.
                GenericMenuTextField(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 20.dp),
                    value = contact.value,
                    label = stringResource(id = R.string.what_contact_means),
                    options = contactTypes,
                    onItemSelected = { model.selectedContact.value = it }
                )

                // The 240 passed as maxLength goes to PrimaryTextField, and every change is
                // written to model.comments, so the view model always holds the current text.
                PrimaryTextField(
                    maxLength = 240,
                    keyboardType = KeyboardType.Text,
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done,
                    label = stringResource(id = R.string.enter_your_comments),
                    value = comments.value,
                    onValueChange = { model.comments.value = it },
                )

                // The top padding of 40dp sets the button apart from the fields above it.
                Column(
                    modifier = Modifier.padding(top = 40.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The button is clickable only while canContinue is true, and shows loading
                    // only when the request state is APILoading, so any other request state leaves
                    // it in its normal look.
                    PrimaryButton(
                        text = stringResource(id = R.string.contact_support),
                        onClick = { model.request() },
                        enabled = canContinue.value,
                        isLoading = request.value is APILoading
                    )
                }
            }
        }
    )

}

@Preview
@Composable
fun PreviewHelpScreen() {
    Terminal1Theme {
        // No navigation graph exists in a preview, so a bare NavHostController is built from the
        // preview context, and the view model comes from the default hiltViewModel() argument.
        HelpScreen(navController = NavHostController(LocalContext.current))
    }
}
