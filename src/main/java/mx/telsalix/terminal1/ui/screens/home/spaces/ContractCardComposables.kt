package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.runtime.Composable
import java.math.BigDecimal
import java.util.Currency
import mx.telsalix.terminal1.domain.home.spaces.EligibleContract
import mx.telsalix.terminal1_connection.model.ContractPlan
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.PlanInterval
import mx.telsalix.terminal1_connection.model.PlanIntervalType
import mx.telsalix.terminal1_connection.model.SpaceIntervalPrice

/**
 * @suppress
 */
object ContractCardComposables {
  /**
   * @suppress
   */
  @JvmField
  val preview: @Composable () -> Unit = {
    ContractCard(
      contract = EligibleContract(
        plan = ContractPlan(
          id = 1,
          name = "Multisede",
          interval = PlanInterval(id = 1, type = PlanIntervalType.Month),
          intervalCount = 1,
          percentageIncrease = BigDecimal(10)
          ),
        price = SpaceIntervalPrice(
          interval = PlanInterval(id = 1, type = PlanIntervalType.Month),
          price = Money(
            amount = BigDecimal(1000),
            currencyCode = Currency.getInstance("MXN")
            )
          ),
        override = null
        ),
      coupon = null,
      action = {
      }
    )
  }
}
