/*
 * Exposes a public preview lambda that renders HelpScreen with a remembered NavController.
 */
package mx.telsalix.terminal1.ui.screens.profile.help

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object HelpScreenComposables {
    val preview: @Composable () -> Unit = @Composable { HelpScreen(rememberNavController()) }
}
