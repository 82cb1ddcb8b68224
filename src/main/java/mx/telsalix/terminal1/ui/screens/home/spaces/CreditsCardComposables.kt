package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1_connection.model.CreditsInterface

/**
 * @suppress
 */
object CreditsCardComposables {
  /**
   * @suppress
   */
  @JvmField
  val preview: @Composable () -> Unit = {
    CreditsCard(
      credits = emptyList(),
      currentCredit = null,
      isPointsSelected = true,
      actionPoints = {
      },
      action = { currency: CreditsInterface ->
      }
    )
  }
}
