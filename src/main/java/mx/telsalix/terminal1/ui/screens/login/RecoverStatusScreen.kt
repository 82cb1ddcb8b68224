/*
 * Shows the confirmation screen after a password-recovery email is sent: a top bar with a close
 * action, a header with message text, an image and one button. The screen keeps no state and only
 * issues navigation calls through the controller it receives. Both exits navigate with popUpTo and
 * inclusive on the target route. When the target is already lower in the back stack, its old entry
 * and everything above it, this screen included, is removed before a fresh copy is pushed.
 */
package mx.telsalix.terminal1.ui.screens.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

@Composable
fun RecoverStatusScreen(
    navController: NavHostController
) {
    Scaffold(
        topBar = {
            ModalNavigation(
                title = "",
                closeTitle = stringResource(R.string.close),
                closeAction = {
                    navController.navigate(
                        Terminal1Screens.RecoverPasswordScreen.name
                    ){
                        // Popping to the recovery route with inclusive set means the recovery form
                        // comes back as a new entry, not stacked above its old copy and this
                        // status screen.
                        popUpTo(
                            route = Terminal1Screens.RecoverPasswordScreen.name
                        ){
                            inclusive = true
                        }
                    }
                }
            )
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {

                // Both texts come from string resources, so they follow the device locale.
                HeaderNavigation(
                    stringResource(R.string.we_send_you_an_email),
                    stringResource(R.string.send_email_message)
                )

                // SpaceBetween on the outer column pins the header to the top and the button group
                // to the bottom, leaving this image centered between them.
                Image(
                    painter = painterResource(R.drawable.message),
                    contentDescription = "Message image",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 16.dp)
                )

                Column(
                    modifier = Modifier.padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The button is always enabled and never shows loading, since its click only
                    // navigates and starts no work.
                    PrimaryButton(
                        text = stringResource(R.string.back_to_top),
                        enabled = true,
                        isLoading = false,
                        onClick = {
                            navController.navigate(
                                Terminal1Screens.LoginScreen.name
                            ) {
                                // This uses the same pattern as the close action, aimed at login.
                                // If a login entry is already in the back stack, the recovery
                                // screens above it are cleared, so pressing back from the new
                                // login does not return here.
                                popUpTo(
                                    route = Terminal1Screens.LoginScreen.name
                                ) {
                                    inclusive = true
                                }
                            }
                        }
                    )
                }
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun RecoverStatusScreenPreview(){
    // The preview wraps the screen in the app theme and gives it a fresh controller, so the layout
    // can render on its own.
    Terminal1Theme {
        RecoverStatusScreen(navController = rememberNavController())
    }
}
