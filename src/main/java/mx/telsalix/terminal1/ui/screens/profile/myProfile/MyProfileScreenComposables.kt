/*
 * Holds a mutable preview lambda for MyProfileScreen. It is built with composableLambdaInstance,
 * using a fixed key and tracked set to false, then cast to a plain composable function type.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.compose.rememberNavController

internal object MyProfileScreenComposables {
    internal var preview: @Composable () -> Unit = composableLambdaInstance(
        key = -283229859,
        tracked = false,
        block = @Composable {
            // The screen gets a NavController remembered in this composition.
            MyProfileScreen(navController = rememberNavController())
        }
    ) as @Composable () -> Unit
}
