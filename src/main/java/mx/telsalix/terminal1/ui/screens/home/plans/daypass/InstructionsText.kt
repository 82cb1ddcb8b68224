package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1.ui.components.HeaderNavigation

/**
 * A step's instructions: the title in the header style and, when [showBody] is set, the text that
 * explains what to do under it.
 */
@Composable
fun InstructionsText(title: String, body: String, showBody: Boolean) {
    HeaderNavigation(title, body.takeIf { showBody })
}
