/*
 * Draws a CouponButton given a ReservationCheckoutViewModel from hiltViewModel, which needs the
 * composable hosted in a Hilt-enabled host.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel

internal object CouponButtonPreviewContent {
  @Composable
  operator fun invoke() {
    CouponButton(hiltViewModel<ReservationCheckoutViewModel>())
  }
}
