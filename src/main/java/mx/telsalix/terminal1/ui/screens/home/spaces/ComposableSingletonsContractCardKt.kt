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
object `ComposableSingletons$ContractCardKt` {
  /**
   * @suppress
   */
  @JvmField
  val lambda_1: @Composable () -> Unit = {
    ContractCard(
      eligibleContract = EligibleContract(
        plan = ContractPlan(
          id = 1,
          planName = "Multisede",
          planEvery = PlanInterval(
            amount = 1,
            intervalType = PlanIntervalType.Month
            ),
          maxSpaces = 1,
          supportedSpaceIds = null,
          planValue = BigDecimal(10)
          ),
        promotionApplied = null,
        spaceIntervalPrice = SpaceIntervalPrice(
          interval = PlanInterval(
            amount = 1,
            intervalType = PlanIntervalType.Month
            ),
          price = Money(
            value = BigDecimal(1000),
            currency = Currency.getInstance("MXN")
            )
          )
        ),
      promotionPreview = null,
      choose = {
      }
    )
  }
}
