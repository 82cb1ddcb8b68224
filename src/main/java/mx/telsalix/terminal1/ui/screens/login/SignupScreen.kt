/*
 * Builds the account sign-up screen in Compose, offering Facebook and Google sign-in plus a form
 * for name, last name, email, country dial code, phone and password. The typed form values live in
 * local remembered state. The view model owns the request-in-progress flag, the country list and
 * the selected country, and it receives the social sign-in results. When the view model's
 * collaborator flow emits a non-null value, the screen pops two back-stack entries. Validation is
 * recomputed on every recomposition from the current field values, and it drives both the field
 * error states and whether the sign-up button is enabled.
 */
package mx.telsalix.terminal1.ui.screens.login

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.login.FBLoginActivity
import mx.telsalix.terminal1.domain.login.GoogleApiContract
import mx.telsalix.terminal1.domain.login.SignupViewModel
import mx.telsalix.terminal1.ui.components.GenericMenuTextField
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.util.isValidEmail

@Composable
fun SignupScreen(
    navController: NavHostController,
    model: SignupViewModel = hiltViewModel()
) {

    // The context supplies the device locale, the Facebook login intent and the password error
    // text from verifyPassword.
    val context = LocalContext.current

    // The initial value is null, so the navigation effect below does nothing until the flow emits
    // a non-null collaborator.
    val collaborator = model.collaboratorManager.collaboratorFlow.collectAsState(null)

    // These fields are held only in composition state and are read directly by validData and
    // signup further down.
    var name by remember { mutableStateOf("") }
    var lastname by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }

    // Holds true while a sign-up request is running; the button below uses it to disable itself
    // and show a loader.
    val request = model.request.collectAsState()

    // This is a snapshot of the selection for the current composition; changes are made by writing
    // model.currentCountry.value, which triggers a recomposition.
    var currentCountry = model.currentCountry.collectAsState().value
    val countries = model.countries.collectAsState().value

    //pre-select the device's country
    val locale = context.resources.configuration.locale.country
    // Runs again each time the country list changes. It selects the entry whose code equals the
    // locale's country code, so a locale country of "MX" picks the entry with code "MX". If
    // nothing matches, the selection becomes null. An empty list is skipped so that an existing
    // selection is kept.
    LaunchedEffect(countries) {
        if (countries.isNotEmpty()) {
            model.currentCountry.value = countries.firstOrNull { it.code == locale }
        }
    }

    // The result produced by GoogleApiContract is handed unchanged to the view model's
    // handleSignInResult.
    val googleLauncher = rememberLauncherForActivityResult(
        contract = GoogleApiContract()
    ) { task ->
        model.handleSignInResult(task)
    }

    // Only a RESULT_OK with a non-null result intent reaches the view model; a cancelled result,
    // or one without data, is dropped with no feedback.
    val facebookLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == Activity.RESULT_OK) {
            if(it.data != null) {
                // Null if the result intent has no EXTRA_DATA_FB extra; it is passed on as null.
                val displayName = it.data!!.getStringExtra(FBLoginActivity.EXTRA_DATA_FB)
                model.loginWithFacebook(displayName)
            }
        }
    }

    // Keyed on the collaborator value, so it reacts each time that value changes. Two navigateUp
    // calls leave this screen and also the destination it was opened from.
    LaunchedEffect(collaborator.value) {
        if (collaborator.value != null) {
            navController.navigateUp()
            navController.navigateUp()
        }
    }

    // Reports a screen view named "Signup" through the analytics object that the view model
    // shares.
    TrackScreenView(screenName = "Signup", analytics = model.shareAnalytics())

    // The top bar's cancel action goes back one level only, unlike the two-level exit after a
    // successful sign-in.
    Scaffold(topBar = {
        ModalNavigation(
            title = "",
            closeTitle = stringResource(R.string.cancel)
        ) {
            navController.navigateUp()
        }
    }) {
        // The vertical scroll keeps the lower fields and the button reachable on short screens or
        // while the keyboard is open.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            HeaderNavigation(
                title = stringResource(R.string.create_account),
                subtitle = stringResource(R.string.social_network_register)
            )
            // This row holds the social sign-in buttons, centered with spacing between them.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.btn_fb),
                    contentDescription = "Facebook logo",
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .clickable {
                            // FBLoginActivity.getInstance builds the intent to launch; its outcome
                            // arrives in facebookLauncher above.
                            facebookLauncher.launch(FBLoginActivity.getInstance(context))
                        }
                )
                Image(
                    painter = painterResource(id = R.drawable.btn_google),
                    contentDescription = "Google logo",
                    modifier = Modifier
                        .clickable { googleLauncher.launch(1) }
                )
            }
            // The weights 2:1:2 split the row into fifths, so the "or" label gets one fifth of the
            // width and each divider gets two fifths.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Divider(
                    Modifier
                        .weight(2f)
                        .padding(start = 16.dp)
                )
                Text(
                    text = stringResource(R.string.or),
                    Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center
                )
                Divider(
                    Modifier
                        .weight(2f)
                        .padding(end = 16.dp)
                )
            }
            PrimaryTextField(
                value = name,
                label = stringResource(R.string.enter_your_name),
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            ) {
                name = it
            }
            PrimaryTextField(
                value = lastname,
                label = stringResource(R.string.enter_your_lastname),
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            ) {
                lastname = it
            }
            // The error state follows isValidEmail on the text as it is currently typed.
            val emailIsInvalid = !email.isValidEmail()
            PrimaryTextField(
                value = email,
                label = stringResource(R.string.enter_your_email),
                keyboardType = KeyboardType.Email,
                isError = emailIsInvalid,
                errorMessage = stringResource(R.string.invalid_email),
                imeAction = ImeAction.Next
            ) {
                email = it
            }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weights 0.8 and 1.2 give the dial-code menu 40% of the row and the phone
                // field 60%.
                Column(
                    Modifier.weight(0.8f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Choosing an option writes it to the view model's flow, and the new value
                    // comes back through currentCountry on the next recomposition.
                    GenericMenuTextField(
                        Modifier.padding(start = 16.dp),
                        currentCountry,
                        label = stringResource(R.string.lada),
                        options = countries
                    ) {
                        model.currentCountry.value = it
                    }
                }
                Column(
                    Modifier.weight(1.2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // maxLength caps the phone input at 70 characters.
                    PrimaryTextField(
                        value = phone,
                        label = stringResource(R.string.phone),
                        maxLength = 70,
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next
                    ) {
                        phone = it
                    }
                }
            }
            // The error flag comes from isValidPassword, while the message comes separately from
            // verifyPassword; both are computed from the current password.
            val passwordIsInvalid = !model.isValidPassword(password)
            val errorMessage = model.verifyPassword(context = context, password = password)
            PrimaryTextField(
                value = password,
                label = stringResource(R.string.create_your_password),
                keyboardType = KeyboardType.Password,
                isError = passwordIsInvalid,
                errorMessage = errorMessage,
                imeAction = ImeAction.Next
            ) {
                password = it
            }
            Text(
                text = stringResource(R.string.password_message),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                color = greyDark,
                fontWeight = FontWeight.W300,
                style = MaterialTheme.typography.caption
            )
            // The button is enabled only when validData accepts name, last name, email and
            // password and no request is in flight. The phone number and the selected country do
            // not affect whether it is enabled.
            PrimaryButton(
                text = stringResource(R.string.signup),
                enabled = model.validData(
                    name = name,
                    lastname = lastname,
                    email = email,
                    password = password
                ) && !request.value, isLoading = request.value
            ) {
                // The phone number is passed along even though validData never checked it. The
                // country is not an argument here, because the selection stays in
                // model.currentCountry.
                model.signup(
                    name = name,
                    lastname = lastname,
                    email = email,
                    phone = phone,
                    password = password
                )
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * The preview shows the screen inside the app theme with a fresh NavController.
 */
@Preview(showBackground = true)
@Composable
fun SignupScreenPreview() {
    Terminal1Theme {
        // The model argument falls back to its hiltViewModel() default, so this preview depends on
        // that call returning a SignupViewModel.
        SignupScreen(navController = rememberNavController())
    }
}
