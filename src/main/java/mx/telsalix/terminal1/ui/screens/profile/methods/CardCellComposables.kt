/*
 * Provides a preview lambda that renders CardCell with a sample default PaymentMethod ending in
 * 1234. The action is empty, so taps do nothing.
 */
package mx.telsalix.terminal1.ui.screens.profile.methods

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1_connection.model.PaymentMethod

internal object CardCellComposables {
  internal val preview: @Composable () -> Unit = {
    mx.telsalix.terminal1.ui.screens.profile.methods.CardCell(
      card = PaymentMethod(id="1", brand="Brand", country="Mexico", expirationMonth="Expiration", expirationYear="2020", last4="1234", isDefault=true),
      action = {  }
    )
  }
}
