/*
 * Holds a mutable JvmField preview lambda that renders EditCompanyScreen with a remembered
 * NavController. The lambda opts into ExperimentalMaterialApi for that call.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import androidx.compose.material.ExperimentalMaterialApi
import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

@SuppressLint("ComposableNaming")
internal object EditCompanyScreenComposables {
  @OptIn(ExperimentalMaterialApi::class)
  @JvmField
  internal var preview: @Composable() (() -> Unit) = @Composable {
  EditCompanyScreen(rememberNavController())
  }
}
