/*
 * Holds a mutable preview lambda for ProfilePictureButton, built with composableLambdaInstance
 * using a fixed key and tracked set to false, then cast to a plain composable function type.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ProfilePictureButtonComposables {
    internal var preview: @Composable () -> Unit = composableLambdaInstance(
        key = -1321288917,
        tracked = false,
        block = @Composable {
            // onClick is empty, so taps in the preview do nothing.
            ProfilePictureButton(
                onClick = {},
                uri = Uri.parse(""),
            )
        }
    ) as @Composable () -> Unit

}
