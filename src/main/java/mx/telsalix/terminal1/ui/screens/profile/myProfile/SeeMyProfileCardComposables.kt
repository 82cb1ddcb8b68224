/*
 * Holds a mutable preview lambda for SeeMyProfileCard, built with composableLambdaInstance using a
 * fixed key and tracked set to false, then cast to a plain composable function type.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object SeeMyProfileCardComposables {
    internal var preview: @Composable () -> Unit = composableLambdaInstance(
        key = -551435719,
        tracked = false,
        block = @Composable {
            // The card is shown with isPublic true and an empty action, so taps do nothing.
            SeeMyProfileCard(
                isPublic = true,
                action = {},
            )
        }
    ) as @Composable () -> Unit
}
