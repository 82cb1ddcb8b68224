/*
 * Renders the password recovery screen, where a validated email field feeds a button that asks the
 * view model to start recovery. The view model's request state drives the button's loading
 * indicator, and its success flag triggers navigation to the recovery status screen. The top bar's
 * cancel action pops back to the previous screen.
 */
package mx.telsalix.terminal1.ui.screens.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.login.RecoverPasswordViewModel
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.isValidEmail

@ExperimentalComposeUiApi
@Composable
fun RecoverPasswordScreen(
  navController: NavHostController,
  model: RecoverPasswordViewModel = hiltViewModel()
) {

  // The typed email lives only in this composition through remember and is lost when the screen
  // leaves composition.
  var email by remember { mutableStateOf("") }
  // observeAsState turns the LiveData into Compose state, so each new value recomposes the screen
  // and updates the button's loading flag.
  val request by model.request.observeAsState()
  if (model.isRequestSuccess.value) {
    // Keyed on Unit, the navigate call runs once while this success branch stays composed, not on
    // every recomposition; if the flag turns false and then true again, the effect starts anew.
    LaunchedEffect(Unit) {
      navController.navigate(Terminal1Screens.RecoverStatusScreen.name)
    }
  }

  Scaffold(
    topBar = {
      ModalNavigation(
        title = "",
        closeTitle = stringResource(R.string.cancel)
      ) {
        navController.navigateUp()
      }
    },
    content = {
      Column( modifier = Modifier.fillMaxSize()) {
        HeaderNavigation(
          title = stringResource(R.string.reset_your_password),
          subtitle = stringResource(R.string.reset_password_message)
        )
        // The field and the button use the same isValidEmail check, so the button is enabled
        // exactly when no error is shown.
        PrimaryTextField(
          value = email,
          label = stringResource(R.string.enter_your_email),
          isError = !email.isValidEmail(),
          errorMessage = stringResource(R.string.invalid_email),
          keyboardType = KeyboardType.Email,
          imeAction = ImeAction.Done,
        ) { email = it }
        Column (
          verticalArrangement = Arrangement.Bottom,
          modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 24.dp)
        ) {
          PrimaryButton(
            text = stringResource(R.string.reset_password),
            enabled = email.isValidEmail(),
            isLoading = request
          ) {
            // Sends the current text; the outcome returns only through request and
            // isRequestSuccess, observed above.
            model.recoverPassword(email)
          }
        }
      }
    }
  )
}

@ExperimentalComposeUiApi
@Preview
@Composable
fun RecoverPasswordScreenPreview() {
  Terminal1Theme {
    // Only the navigation controller is supplied; the view model comes from the default
    // hiltViewModel() argument.
    RecoverPasswordScreen(navController = rememberNavController())
  }
}
