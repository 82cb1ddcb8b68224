/*
 * Lets the user ask for clarification about a payment by choosing a reason and writing a short
 * detail, then sending both for the payment passed in through navigation. InquiryScreen reads the
 * reason list, the chosen reason, the comment text and the loading and continue flags from
 * InquiryViewModel state flows. It writes the user's edits straight back into the model's mutable
 * flows. The send runs in a coroutine, and the screen pops itself off the back stack only when the
 * model reports success.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.myPayments.InquiryViewModel
import mx.telsalix.terminal1.ui.components.GenericMenuTextField
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.InquiryReason
import mx.telsalix.terminal1_connection.model.ThinPayment

@ExperimentalMaterialApi
@Composable
fun InquiryScreen(navController: NavHostController, model: InquiryViewModel = hiltViewModel()) {
  // The scope belongs to this composition, so a send still running is cancelled if the screen
  // leaves composition.
  val scope = rememberCoroutineScope()
  val reasons by model.reasons.collectAsState()
  val selectedReason by model.selectedReason.collectAsState()
  val comments by model.comments.collectAsState()
  val isLoading by model.isLoading.collectAsState()
  // Whether the form is complete is decided by the view model; the screen only reads the flag to
  // enable the button.
  val canContinue by model.canContinue.collectAsState()
  // The payment being questioned is passed as an argument of the previous screen
  val payment = navController.getArgument<ThinPayment>("payment")

  Scaffold(
    topBar = {
      ModalNavigation (
        title = "",
        closeTitle = stringResource(id = R.string.close),
        closeAction = { navController.navigateUp() }
      )
    },
    content = { padding ->
      Column(
        modifier = Modifier
          .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        HeaderNavigation(
          title = stringResource(id = R.string.request_clarification),
          subtitle = stringResource(id = R.string.request_clarification_message)
        )
        // Picking an option overwrites the model's selectedReason, so the next recomposition shows
        // it as the field value.
        GenericMenuTextField(
          value = selectedReason,
          label = stringResource(id = R.string.request_reason),
          options = reasons,
          onItemSelected = { model.selectedReason.value = it }
        )
        // The detail text is limited to 200 characters.
        PrimaryTextField(
          value = comments,
          label = stringResource(id = R.string.request_detail),
          maxLength = 200,
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Done
        ) {
          // Each edit replaces the whole comments value held by the model.
          model.comments.value = it
        }
        // This inner column fills the remaining height and arranges to the bottom, so the button
        // sits 24dp above the bottom edge.
        Column(
          modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 24.dp),
          verticalArrangement = Arrangement.Bottom,
          horizontalAlignment = Alignment.Start
        ) {
          // The button is disabled while a send is in progress, which stops a second tap from
          // sending the inquiry twice.
          PrimaryButton(
            text = stringResource(id = R.string.request_clarification),
            enabled = canContinue && !isLoading,
            isLoading = isLoading,
            onClick = {
              payment?.let {
                // This only runs when a payment argument was found; without one the tap does
                // nothing.
                scope.launch {
                  // On a false result the screen stays open with its inputs intact, so the user
                  // can try again.
                  if (model.sendInquiry(it)) {
                    navController.navigateUp()
                  }
                }
              }
            }
          )
        }
      }
    }
  )
}

@ExperimentalMaterialApi
@Preview
@Composable
fun InquiryScreenPreview() {
  Terminal1Theme {
    // The preview's new nav controller carries no payment argument, so its button never sends.
    InquiryScreen(rememberNavController())
  }
}
