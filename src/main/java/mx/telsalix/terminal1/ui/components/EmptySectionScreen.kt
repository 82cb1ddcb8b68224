/*
 * Fills the screen with a placeholder section. Its header strings and image are resource ids taken
 * from an EmptySection, and two buttons lead to the login and signup routes. Navigation uses the
 * route names of Terminal1Screens, so those names must match the routes registered in the nav
 * graph.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.EmptySection

/**
 * What a section shows with no one signed in: its title, message and image, and the buttons to
 * log in or create an account.
 */
@Composable
fun EmptySectionScreen(navController: NavHostController, emptySectionDataClass: EmptySection) {
    // SpaceBetween places the header at the top and the buttons at the bottom, with the image in
    // the space between them.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // stringResource resolves these fields, so title and subtitle must hold string resource
        // ids and not text.
        HeaderNavigation(
            title = stringResource(emptySectionDataClass.title),
            subtitle = stringResource(emptySectionDataClass.subtitle)
        )

        // Aligned to the centre on its own, even though the column's default alignment is Start.
        Image(
            painter = painterResource(id = emptySectionDataClass.image),
            contentDescription = "Empty section image",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp)
        )

        Column(
            modifier = Modifier.padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PrimaryButton(text = stringResource(R.string.login)) {
                // A plain navigate pushes the login screen on top of this one, so pressing back
                // returns here.
                navController.navigate(Terminal1Screens.LoginScreen.name)
            }
            Spacer(modifier = Modifier.height(16.dp))
            TertiaryButton(text = stringResource(R.string.create_account)) {
                // The signup route is pushed onto the back stack in the same way as login.
                navController.navigate(Terminal1Screens.SignupScreen.name)
            }
        }
    }
}
