package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.ReservationStatus

/**
 * @suppress
 */
object CouponCardComposables {
  /**
   * @suppress
   */
  @JvmField
  val closeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = "Close Icon"
    )
  }

  /**
   * @suppress
   */
  @JvmField
  val preview: @Composable () -> Unit = {
    CouponCard(
      coupon = Coupon(
        id = 1,
        code = "Test100",
        onlyFirstReservation = false,
        redeemCount = 1,
        contractPlans = emptyList(),
        plans = emptyList()
      ),
      reservation = Reservation(
        id = 1,
        owner = 1,
        space = 1,
        status = ReservationStatus.Paid,
        groupSize = 1,
        collaboratorPoints = false,
        points = 0,
        taxes = emptyList(),
        invoiceRequested = false
      ),
      action = {
      }
    )
  }
}
