package mx.telsalix.terminal1.ui.screens.profile.help

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object HelpScreenComposableSingletons {
    /**
     * Builds its own nav controller, so HelpScreen here is not tied to any app navigation graph.
     */
    val lambda1: @Composable () -> Unit = @Composable { HelpScreen(rememberNavController()) }
}
