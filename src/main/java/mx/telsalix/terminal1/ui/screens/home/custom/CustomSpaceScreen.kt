/*
 * Renders the custom-space request form and binds each input to state held in CustomViewModel.
 * Every editable field reads a value collected from the view model and writes user edits straight
 * back into that view model's writable value, so the view model owns the form state and the screen
 * only reflects it. The send button's enabled flag comes from canContinue, and its loading flag
 * comes from whether request is APILoading. Pressing it calls viewModel.request with the current
 * Context, and the back arrow calls navigateUp on the NavHostController.
 */
package mx.telsalix.terminal1.ui.screens.home.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.custom.CustomViewModel
import mx.telsalix.terminal1.ui.components.GenericMenuTextField
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.People
import mx.telsalix.terminal1.util.isValidEmail
import mx.telsalix.terminal1.util.people
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.SpaceRequest

@Composable
fun CustomSpaceScreen(
    navController: NavHostController,
    viewModel: CustomViewModel = hiltViewModel()
) {
    // Read here during composition because LocalContext can only be read in composable scope, not
    // inside the click lambda that later passes it to viewModel.request.
    val context = LocalContext.current
    // collectAsState subscribes to each flow, and any new emission recomposes this screen with the
    // current value.
    val name: String = viewModel.name.collectAsState().value
    val email: String = viewModel.email.collectAsState().value
    val selectedPeople: People? = viewModel.selectedPeople.collectAsState().value
    val buildings: List<Building> = viewModel.buildings.collectAsState().value
    val selectedBuilding: Building? = viewModel.selectedBuilding.collectAsState().value
    val details: String = viewModel.details.collectAsState().value
    // Whether the form may be sent is decided by the view model; apart from the email error
    // display, this screen checks no field itself.
    val canContinue: Boolean = viewModel.canContinue.collectAsState().value
    // Holds the latest API result, and this screen only tests it for the APILoading case.
    val request: APIResult<SpaceRequest> = viewModel.request.collectAsState().value

    Scaffold (
        topBar = {
            TopAppBarBackNavigation(
                title = "",
                onBackClick = { navController.navigateUp() },
                onActionClick = { },
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState()),
            ) {
                HeaderNavigation(
                    title = stringResource(id = R.string.custom_space),
                    subtitle = stringResource(id = R.string.custom_space_description),
                )
                // Each keystroke is assigned directly to viewModel.name.value, so the text shown
                // is always the view model's value on the next recomposition.
                PrimaryTextField(
                    value = name,
                    label = stringResource(id = R.string.full_name),
                    keyboardType = KeyboardType.Text,
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next,
                    onValueChange = { viewModel.name.value = it })
                // isError is re-evaluated on every recomposition, so the invalid-email message
                // shows whenever isValidEmail returns false for the current text, including
                // part-way through typing.
                PrimaryTextField(
                    value = email,
                    label = stringResource(id = R.string.email),
                    isError = email.isValidEmail().not(),
                    errorMessage = stringResource(id = R.string.invalid_email),
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                    onValueChange = { viewModel.email.value = it })
                // Options come from the shared people list, and the chosen item is stored as a
                // nullable People in the view model, so the menu must cope with no selection.
                GenericMenuTextField(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    value = selectedPeople,
                    label = stringResource(id = R.string.number_of_people),
                    options = people,
                    onItemSelected = { viewModel.selectedPeople.value = it }
                )
                // Options come from the buildings flow, so the list can change while the screen is
                // shown; nothing here clears selectedBuilding when it does.
                GenericMenuTextField(
                    value = selectedBuilding,
                    label = stringResource(id = R.string.location),
                    options = buildings,
                    onItemSelected = { viewModel.selectedBuilding.value = it }
                )
                // maxLength of 240 is handed to PrimaryTextField, so whether longer input is cut
                // or refused depends on that component.
                PrimaryTextField(
                    value = details,
                    label = stringResource(id = R.string.request_detail),
                    maxLength = 240,
                    keyboardType = KeyboardType.Text,
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done,
                    onValueChange = { viewModel.details.value = it }
                )
                // Arrangement.Bottom only lays out this inner column's own children, and the 40dp
                // top padding is what separates the button from the fields above.
                Column(
                    modifier = Modifier.padding(top = 40.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Bottom,
                ) {
                    // The button is enabled by canContinue alone and not by the loading state, so
                    // PrimaryButton's handling of isLoading decides whether a second tap during
                    // APILoading sends again.
                    PrimaryButton(
                        text = stringResource(id = R.string.send_request),
                        enabled = canContinue,
                        isLoading = request is APILoading,
                    ) { viewModel.request(context) }
                }
            }
        }
    )
}

@Preview
@Composable
fun PreviewCustomSpaceScreen() {
    Terminal1Theme {
        // No view model is passed, so the preview resolves one through the default hiltViewModel()
        // argument.
        CustomSpaceScreen(navController = rememberNavController())
    }
}
