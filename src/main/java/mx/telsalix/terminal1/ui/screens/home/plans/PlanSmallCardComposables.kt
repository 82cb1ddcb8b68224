/*
 * Holds a preview that shows PlanSmallCard for one fixed plan.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

import androidx.compose.runtime.Composable
import java.math.BigDecimal
import java.util.Currency
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.Plan
import mx.telsalix.terminal1_connection.model.PlanInterval
import mx.telsalix.terminal1_connection.model.PlanIntervalType

/**
 * Builds a plan billed every one month at 100 MXN, with zero points, no taxes and allBuildings
 * off, and passes it to PlanSmallCard.
 */
private val planSmallCardPreview: @Composable () -> Unit = {
  PlanSmallCard(plan =
      Plan(
          id = 1, name = "Unisede", interval = PlanInterval(id = 1, type = PlanIntervalType.Month),
          intervalCount = 1, price = Money(BigDecimal(100), Currency.getInstance("MXN")),
          points = 0, allBuildings = false, taxes = listOf()
      ))
}
