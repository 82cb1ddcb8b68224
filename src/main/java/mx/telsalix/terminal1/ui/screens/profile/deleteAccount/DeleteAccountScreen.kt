/*
 * Renders the account-deletion screen: an image and explanatory texts, a button to keep the
 * account and a button that asks the view model to delete it. Loading and success come from the
 * view model's StateFlows, collected as Compose state so the screen recomposes when they change.
 * When success becomes true, a dialog holding DeleteAccountConfirmation opens; its callback closes
 * the dialog and navigates up. The back arrow and the keep button navigate up without calling the
 * view model.
 */
package mx.telsalix.terminal1.ui.screens.profile.deleteAccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.deleteAccount.DeleteAccountViewModel
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TertiaryButton
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark

/**
 * The view model defaults to hiltViewModel(), so callers normally pass only the NavHostController.
 */
@ExperimentalMaterialApi
@Composable
fun DeleteAccountScreen(
    navController: NavHostController,
    model: DeleteAccountViewModel = hiltViewModel()
) {

    // Reading value here subscribes this composable, so a change in the flow recomposes the screen
    // and updates the delete button below.
    val isLoading = model.isLoading.collectAsState().value
    val success = model.success.collectAsState().value
    // The dialog flag is held locally rather than derived from success. Closing the dialog
    // therefore does not reset the view model. Because the effect below is keyed on success, the
    // dialog reopens only after success turns false and then true again. Plain remember is lost if
    // the activity is recreated; the effect then runs again with success still true and reopens
    // the dialog.
    val dialogState = remember { mutableStateOf(false) }

    // Show the confirmation dialog once the deletion has succeeded
    LaunchedEffect(success) {
        // A false value leaves the flag untouched, so an open dialog is not closed by this effect.
        if (success) {
            dialogState.value = true
        }
    }

    // Dismissing by back press or an outside tap only closes the dialog and stays on this screen.
    // The confirmation callback also leaves the screen.
    if (dialogState.value) Dialog(onDismissRequest = { dialogState.value = false }) {
        DeleteAccountConfirmation {
            dialogState.value = false
            navController.navigateUp()
        }
    }

    Scaffold(
        topBar = { TopAppBarBackNavigation(
            stringResource(R.string.delete_my_account),
            null,
            onBackClick = { navController.navigateUp() }
        ) { } }
    ) {
        // Vertical scrolling keeps the 200dp image, the texts and both buttons reachable on short
        // screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Image(
                painter = painterResource(id = R.drawable.delete),
                contentDescription = "Delete account image",
                modifier = Modifier
                    .size(200.dp)
                    .padding(vertical = 16.dp)
            )
            Text(
                text = stringResource(R.string.delete_my_account),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h5
            )
            Text(
                text = stringResource(R.string.want_delete_account),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                color = greyDark,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = stringResource(R.string.delete_title),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                color = greyDark,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.button
            )
            Text(
                text = stringResource(R.string.delete_detail),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = greyDark,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.button
            )
            Text(
                text = stringResource(R.string.keep_title),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                color = greyDark,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.button
            )
            Text(
                text = stringResource(R.string.keep_detail),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 40.dp),
                color = greyDark,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.button
            )
            // This button is always enabled and never loading, so the user can leave even while a
            // deletion request is running.
            PrimaryButton(
                text = stringResource(R.string.no_keep_account),
                enabled = true,
                isLoading = false
            ) {
                navController.navigateUp()
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Enabled is the inverse of isLoading. While isLoading is true the button shows its
            // loading state and rejects further taps, so deleteAccount is not started again.
            TertiaryButton(
                text = stringResource(R.string.yes_delete_account),
                enabled = !isLoading,
                isLoading = isLoading
            ) {
                // The outcome is not read here; it comes back through the success flow collected
                // above.
                model.deleteAccount()
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@ExperimentalMaterialApi
@Preview
@Composable
fun DeleteAccountScreenPreview() {
    Terminal1Theme {
        // Only a fresh NavHostController is supplied; the view model still comes from the
        // hiltViewModel() default.
        DeleteAccountScreen(navController = rememberNavController())
    }
}
