package mx.telsalix.terminal1.ui.screens.profile.methods

import androidx.compose.runtime.Composable

internal object ComposableSingletonsEmptyMethodsKt {
  /**
   * Shows EmptyMethods with an action that does nothing when triggered.
   */
  internal val lambda_1: @Composable () -> Unit = {
    EmptyMethods(action = {  })
  }
}
