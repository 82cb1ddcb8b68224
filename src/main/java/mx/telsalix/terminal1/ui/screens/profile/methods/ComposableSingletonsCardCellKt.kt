package mx.telsalix.terminal1.ui.screens.profile.methods

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1_connection.model.PaymentMethod

internal object ComposableSingletonsCardCellKt {
  /**
   * Renders one CardCell with fixed sample card data marked preferred; clicking it does nothing.
   */
  internal val lambda_1: @Composable () -> Unit = {
    mx.telsalix.terminal1.ui.screens.profile.methods.CardCell(
      method = PaymentMethod(id="1", brand="Brand", country="Mexico", expMonth="Expiration", expYear="2020", last4="1234", preferred=true),
      onClick = {  }
    )
  }
}
