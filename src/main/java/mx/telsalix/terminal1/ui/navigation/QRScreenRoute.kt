/*
 * Builds the QR destination content, rendering the QR screen with the captured navigation
 * controller and ignoring the entry.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.qr.QRScreen

fun qrScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    return {
        QRScreen(navController = navController)
    }
}
