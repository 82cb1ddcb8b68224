/*
 * Hosts the SPEI status screen with a navigation controller remembered in its own composition.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

internal val speiStatusScreenHost: @Composable () -> Unit
    get() =
        {
            SpeiStatusScreen(rememberNavController())
        }
