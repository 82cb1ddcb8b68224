/*
 * Previews the contact schedule screen, giving it a navigation controller remembered inside the
 * preview's composition.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

internal object ContactScheduleScreenComposables {
    internal val preview: @Composable () -> Unit = { ContactScheduleScreen(rememberNavController()) }
}
