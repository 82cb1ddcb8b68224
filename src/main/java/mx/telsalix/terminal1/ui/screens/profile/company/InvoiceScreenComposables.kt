/*
 * Holds a mutable JvmField preview lambda that renders InvoiceScreen with a NavController
 * remembered in composition.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

@SuppressLint("ComposableNaming")
internal object InvoiceScreenComposables {
  @JvmField
  internal var preview: @Composable() (() -> Unit) = @Composable {
  InvoiceScreen(rememberNavController())
  }
}
