/*
 * Renders the user's QR code screen. It reads a nullable bitmap from the profile view model's
 * state and reports a screen view. It then lays out a title, instructions, the code image, a
 * warning icon and a message inside a scaffold whose top bar navigates back. The image slot stays
 * empty until the view model holds a bitmap, and recomposition fills it in.
 */
package mx.telsalix.terminal1.ui.screens.profile.qr

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.profile.ProfileViewModel
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark

/**
 * The view model comes from Hilt by default, so callers normally pass only the navigation
 * controller, whose navigateUp pops one destination on back.
 */
@Composable
fun QRScreen(
        navController: NavHostController,
        model: ProfileViewModel = hiltViewModel()
) {
    // Without an initial value, collectAsState starts from the state flow's current value, which
    // may be null, and every new emission recomposes the screen.
    val qrCode = model.qrCode.collectAsState()

    // Uses the fixed name "My QR" together with the analytics object from the view model.
    TrackScreenView("My QR", model.shareAnalytics())
    Scaffold(topBar = {
        TopAppBarBackNavigation(stringResource(R.string.my_qr_code),
                onBackClick = { navController.navigateUp() },
                onActionClick = { })
    }) {
        Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.access_to_terminal),
                style = MaterialTheme.typography.h4,
                color = black,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 24.dp)
            )
            Text(
                text = stringResource(R.string.scan_your_code),
                style = MaterialTheme.typography.body2,
                color = greyDark,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            // This is the only weighted child, so it takes all height the other four children
            // leave, which pushes the warning and message to the bottom. The QR code is centred
            // vertically in that space.
            Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
            ) {
                // While the bitmap is null nothing is drawn, and the weighted area stays blank.
                qrCode.value?.let {
                    // The image is fixed at a 280 dp box whatever its pixel size, so it is scaled
                    // to fit that box.
                    Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = "QR code",
                            modifier = Modifier.size(280.dp)
                    )
                }
            }
            Image(painter = painterResource(id = R.drawable.ic_warning),
                    contentDescription = "Warning image",
                    modifier = Modifier.padding(bottom = 8.dp)
            )
            Text(
                text = stringResource(R.string.scan_your_code_message),
                style = MaterialTheme.typography.caption,
                color = greyDark,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 24.dp)
            )
        }
    }
}

@Preview
@Composable
fun QRScreenPreview() {
    Terminal1Theme {
        // Only a fresh nav controller is supplied; the view model still comes from the default
        // hiltViewModel argument.
        QRScreen(navController = rememberNavController())
    }
}
