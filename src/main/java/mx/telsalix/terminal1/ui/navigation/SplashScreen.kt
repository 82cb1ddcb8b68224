package mx.telsalix.terminal1.ui.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.white

/**
 * Shows the logo for a moment, then opens the home screen. The splash is taken off the back stack,
 * so going back from home leaves the app instead of returning here.
 */
@Composable
fun SplashScreen(navController: NavHostController) {
    LaunchedEffect(Unit) {
        delay(1500)
        navController.navigate(Terminal1Screens.HomeScreen.name) {
            popUpTo(Terminal1Screens.SplashScreen.name) {
                inclusive = true
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(white),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = "Terminal 1"
        )
    }
}
