package mx.telsalix.terminal1.ui.screens.profile.company

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

@SuppressLint("ComposableNaming")
internal object ComposableSingletonsEmptyCompanyKt {
  @JvmField
  internal var lambda1: @Composable() (() -> Unit) = @Composable {
  // onEvent is a no-op, so events from EmptyCompany are dropped.
  EmptyCompany(onEvent = {})
  }
}
