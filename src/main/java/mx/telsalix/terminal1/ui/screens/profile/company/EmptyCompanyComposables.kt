package mx.telsalix.terminal1.ui.screens.profile.company

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

@SuppressLint("ComposableNaming")
internal object EmptyCompanyComposables {
  @JvmField
  internal var preview: @Composable() (() -> Unit) = @Composable {
  // The action is a no-op, so taps on EmptyCompany are dropped.
  EmptyCompany(action = {})
  }
}
