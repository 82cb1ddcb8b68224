/*
 * Compose form for adding a beneficiary to a subscription. Each field shows a view-model flow
 * collected as state and writes every edit straight back into that flow's value, so the view model
 * holds the whole form. The subscription comes from a navigation argument. The button sends its id
 * to createInvitation. When the view model's isSuccess flips to true, an effect pops the screen
 * off the back stack.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import mx.telsalix.terminal1.domain.profile.myMemberships.AddBeneficiaryViewModel
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.isValidEmail
import mx.telsalix.terminal1_connection.model.Subscription

@Composable
fun AddBeneficiaryScreen(
    navController: NavHostController,
    model: AddBeneficiaryViewModel = hiltViewModel()
) {
    // Kept with remember so a subscription found on an earlier recomposition survives later ones.
    var subscription by remember { mutableStateOf<Subscription?>(null) }

    // Runs on every recomposition but only assigns when the lookup is non-null, so a later null
    // result never clears a subscription already found.
    navController.getArgument<Subscription>("subscription")?.let { subscription = it }

    // Each collectAsState subscribes to one view-model flow, so any change to that value,
    // including the writes made by the text fields below, triggers recomposition.
    val email by model.email.collectAsState()
    val name by model.name.collectAsState()
    val lastname by model.lastname.collectAsState()
    val occupation by model.occupation.collectAsState()
    val canContinue by model.canContinue.collectAsState()
    val request by model.request.collectAsState()
    val isSuccess by model.isSuccess.collectAsState()

    // Keyed on isSuccess, so the effect restarts whenever the flag changes and only navigates when
    // it is true; if the flag is already true on first composition, the screen leaves at once.
    LaunchedEffect(isSuccess) {
        if (isSuccess) {
            navController.navigateUp()
        }
    }

    Scaffold(
        topBar = {
            ModalNavigation(
                title = stringResource(R.string.add_beneficiary)
            ) {
                // The top bar's close action leaves the form without calling the view model.
                navController.navigateUp()
            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // The error state is recomputed from the current email on every recomposition, so the
            // message follows each keystroke.
            PrimaryTextField(
                value = email,
                label = stringResource(R.string.email),
                isError = !email.isValidEmail(),
                errorMessage = stringResource(R.string.invalid_email),
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
                onValueChange = { model.email.value = it })

            PrimaryTextField(
                value = name,
                label = stringResource(R.string.name),
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
                onValueChange = { model.name.value = it })

            PrimaryTextField(
                value = lastname,
                label = stringResource(R.string.lastname),
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
                onValueChange = { model.lastname.value = it })

            // The last field uses ImeAction.Done while the others use Next, marking it as the end
            // of the form.
            PrimaryTextField(
                value = occupation,
                label = stringResource(R.string.occupation_optional),
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Done,
                onValueChange = { model.occupation.value = it })

            // The inner column fills the remaining space and arranges its content to the bottom,
            // which pins the button 24 dp above the lower edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // Enablement comes only from the view model's canContinue. The spinner shows only
                // while request holds an APILoading value.
                PrimaryButton(
                    text = stringResource(R.string.add_beneficiary),
                    enabled = canContinue,
                    isLoading = request is APILoading
                ) {
                    // If no subscription was ever read from the navigation arguments, a tap does
                    // nothing.
                    subscription?.let { subscription ->
                        model.createInvitation(subscription.id)
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AddBeneficiaryScreenPreview() {
    // Renders the screen inside the app theme with a fresh navigation controller; the view model
    // comes from the default hiltViewModel() parameter.
    Terminal1Theme {
        AddBeneficiaryScreen(
            navController = rememberNavController()
        )
    }
}
