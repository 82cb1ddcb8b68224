/*
 * Login screen with three ways to sign in: a Facebook activity, a Google sign-in contract, and an
 * email and password form, each of which hands its result to LoginViewModel. The model exposes two
 * flows: collaborator, which marks a finished login, and request, which marks a login in progress.
 * The screen also fetches a Firebase messaging token into local state. When collaborator turns
 * non-null, that token is sent to the model and the screen pops itself off the back stack, so the
 * token should arrive before login completes for a non-empty value to be registered.
 */
package mx.telsalix.terminal1.ui.screens.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.firebase.messaging.FirebaseMessaging
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.login.FBLoginActivity
import mx.telsalix.terminal1.domain.login.GoogleApiContract
import mx.telsalix.terminal1.domain.login.LoginViewModel
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.components.TertiaryButton
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Middle
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.Yucca
import mx.telsalix.terminal1.util.isValidEmail

@Composable
fun LoginScreen(
    navController: NavHostController,
    model: LoginViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Collected as Compose state so that a login finishing in the model recomposes the screen and
    // restarts the LaunchedEffect keyed on it below.
    val collaborator by model.collaborator.collectAsState()
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Drives both the enabled and the loading state of the login button, so the UI follows the
    // model's own in-flight flag rather than tracking it locally.
    val request by model.request.collectAsState()
    // Built once per composition lifetime and reused by the terms and conditions button at the
    // bottom, instead of being rebuilt on every recomposition.
    val intent = remember {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://company.example/terms_and_conditions")
        )
    }
    // The callback receives whatever GoogleApiContract parses from the activity result and
    // forwards it unchanged to the model, which decides success or failure.
    val googleAPIContract = rememberLauncherForActivityResult(
        contract = GoogleApiContract()
    ) { task ->
        model.handleSignInResult(task)
    }
    // Uses a plain StartActivityForResult, so the Facebook exchange is handled by FBLoginActivity
    // and only its string extra comes back here.
    val facebookSignRequest = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Cancelled or failed results, and results with no Intent, are dropped silently, so no
        // login call is made and the screen stays as it is.
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            model.loginWithFacebook(
                it.data?.getStringExtra(FBLoginActivity.EXTRA_DATA_FB)
            )
        }
    }
    // Remembered state: it starts empty and keeps its value across recompositions, filled in
    // only when the listener below delivers a token.
    var firebaseToken by remember { mutableStateOf("") }
    // The listener writes into the remembered firebaseToken from a completion callback, so any
    // value it stores is visible to later recompositions and to the LaunchedEffect.
    FirebaseMessaging.getInstance().token.addOnCompleteListener {
        // On failure the token keeps its previous value, which is the empty string if no earlier
        // fetch succeeded.
        if (!it.isSuccessful) {
            Log.d("FCM Notify", "Fetching FCM registration token failed", it.exception)
            return@addOnCompleteListener
        }
        // Get new Instance ID token
        val token = it.result

        // Add new Instance ID token to a variable
        if (token != null) {
            // A null result leaves the previous value in place rather than clearing it.
            firebaseToken = token
        }

        Log.d("FCM Token", firebaseToken, it.exception)
    }

    TrackScreenView("Login", model.shareAnalytics())


    // Keyed on collaborator, so the block reruns each time the model publishes a new value; the
    // initial null does nothing.
    LaunchedEffect(key1 = collaborator, block = {
        if (collaborator != null) {
            // Registration runs before navigating up, using whatever token is held at that moment,
            // an empty string if the fetch has not completed.
            model.requestRegisterToken(firebaseToken)
            navController.navigateUp()
        }
    })
    Scaffold(
        topBar = {
            ModalNavigation("") {
                // The top bar's close action pops the back stack, the same way a successful login
                // leaves this screen.
                navController.navigateUp()
            }
        }
    ) {
        // Scrollable so the form, buttons and links stay reachable on short screens or when the
        // keyboard is open.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            HeaderNavigation(
                stringResource(R.string.login),
                stringResource(R.string.welcome_message)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .clickable {
                            // FBLoginActivity.getInstance supplies the Intent that is launched;
                            // its result comes back through facebookSignRequest above.
                            facebookSignRequest.launch(
                                FBLoginActivity.getInstance(context)
                            )
                        },
                    painter = painterResource(R.drawable.btn_fb),
                    contentDescription = "Facebook logo"
                )
                Image(
                    modifier = Modifier
                        .clickable {
                            // The argument is passed as is to GoogleApiContract, whose handling of
                            // it is not in this screen.
                            googleAPIContract.launch(1)
                        },
                    painter = painterResource(R.drawable.btn_google),
                    contentDescription = "Google logo"
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 2:1:2 weights give the row's width in fifths; on a 400dp row the dividers
                // get about 160dp each and the "or" label 80dp, with padding taken inside those
                // shares.
                Divider(
                    modifier = Modifier
                        .weight(2f)
                        .padding(start = 16.dp)
                )
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.or),
                    textAlign = TextAlign.Center
                )
                Divider(
                    modifier = Modifier
                        .weight(2f)
                        .padding(end = 16.dp)
                )
            }
            // The error flag is recomputed from the current text on every keystroke, so the
            // message appears and disappears as the user types.
            PrimaryTextField(
                value = email,
                label = stringResource(id = R.string.enter_your_email),
                onValueChange = {
                    email = it
                },
                isError = !email.isValidEmail(),
                errorMessage = stringResource(id = R.string.invalid_email),
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            )
            // The password field shows no error state; its validity is judged only by
            // model.validData for the login button.
            PrimaryTextField(
                value = password,
                label = stringResource(id = R.string.enter_your_password),
                onValueChange = {
                    password = it
                },
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp, bottom = 40.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Navigates by the enum constant's name, which must match a route registered in
                // the nav graph.
                TextButton(onClick = {
                    navController.navigate(Terminal1Screens.RecoverPasswordScreen.name)
                }) {
                    Text(
                        stringResource(R.string.forgot_password),
                        color = Yucca,
                        style = Terminal1Theme.typography.regularButton
                    )
                }
            }
            // Enabled only when the model accepts both inputs and no request is running, so a
            // second tap cannot start a parallel login while isLoading shows progress.
            PrimaryButton(
                text = stringResource(id = R.string.login),
                enabled = model.validData(email, password) &&
                        !request,
                isLoading = request,
                onClick = {
                    model.login(
                        email, password
                    )
                }
            )
            Spacer(modifier = Modifier.height(24.dp))
            TertiaryButton(
                text = stringResource(id = R.string.create_account),
                onClick = {
                    navController.navigate(Terminal1Screens.SignupScreen.name)
                }
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Starts an external ACTION_VIEW activity with the remembered Intent; this screen
            // stays on the back stack.
            TextButton(onClick = {
                context.startActivity(
                    intent
                )
            }) {
                Text(
                    stringResource(R.string.terms_and_conditions),
                    color = Middle,
                    style = Terminal1Theme.typography.regularButton
                )
            }
        }
    }
}

/**
 * Preview entry point that wraps the screen in the app theme with a fresh NavController and relies
 * on the default hiltViewModel for the model.
 */
@Composable
@Preview
@ExperimentalMaterialApi
fun LoginScreenPreview() {
    Terminal1Theme {
        LoginScreen(navController = rememberNavController())
    }
}
