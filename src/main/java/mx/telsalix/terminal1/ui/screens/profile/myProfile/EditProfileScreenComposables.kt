/*
 * Holds a mutable preview lambda for EditProfileScreen. The lambda is built with the runtime's
 * internal composableLambdaInstance, using a fixed key and tracked set to false, and is then cast
 * to a plain composable function type.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.compose.rememberNavController

@OptIn(ExperimentalMaterialApi::class)
internal object EditProfileScreenComposables {
    /**
     * The cast is needed because composableLambdaInstance returns the runtime's lambda type, not
     * the declared function type.
     */
    internal var preview: @Composable () -> Unit = composableLambdaInstance(
        key = -240610791,
        tracked = false,
        block = @Composable {
            // A NavController is remembered here, so each preview gets its own.
            EditProfileScreen(navController = rememberNavController())
        }
    ) as @Composable () -> Unit
}
