/*
 * Provides a preview of EmptyMethods with an empty action, so taps do nothing.
 */
package mx.telsalix.terminal1.ui.screens.profile.methods

import androidx.compose.runtime.Composable

internal object EmptyMethodsComposables {
  internal val preview: @Composable () -> Unit = {
    EmptyMethods(action = {  })
  }
}
