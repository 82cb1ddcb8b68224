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
object `ComposableSingletons$CouponCardKt` {
  /**
   * @suppress
   */
  @JvmField
  val lambda_1: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = "Close Icon"
    )
  }

  /**
   * @suppress
   */
  @JvmField
  val lambda_2: @Composable () -> Unit = {
    CouponCard(
      coupon = Coupon(
        id = 1,
        couponCode = "Test100",
        description = null,
        discountType = null,
        value = null,
        minTimeInterval = null,
        maxTimeInterval = null,
        staffCodes = null,
        appliesToOthers = false,
        applyToIds = null,
        applicationType = null,
        usageCount = 1,
        discountedPlans = emptyList(),
        discountedSpaces = emptyList()
      ),
      reservation = Reservation(
        id = 1,
        amenityId = 1,
        organizationId = 1,
        time = null,
        timeOrder = null,
        durationInMinutes = null,
        recurringInterval = null,
        status = ReservationStatus.Paid,
        billed = 1,
        reservationFeatureSelections = null,
        reservationCalendar = null,
        reserveForMySelf = false,
        reason = null,
        receivesAt = null,
        price = null,
        creditsCurrency = null,
        capacity = 1,
        orders = emptyList(),
        virtualEvent = false,
        openDoorVariables = null,
        timeZoneId = null
      ),
      tryAgain = {
      }
    )
  }
}
