/*
 * Keeps a file-private lambda that draws a PlanCard for one hard-coded Plan. No other file can
 * reach it.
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
 * The plan is priced at BigDecimal 100 in MXN, with a Month interval, an intervalCount of 1, 0
 * points, allBuildings false and an empty tax list.
 */
private val planCardPreview: @Composable () -> Unit = {
  PlanCard(plan =
      Plan(
          id = 1, name = "Unisede", interval = PlanInterval(id = 1, type = PlanIntervalType.Month),
          intervalCount = 1, price = Money(BigDecimal(100), Currency.getInstance("MXN")),
          points = 0, allBuildings = false, taxes = listOf()
      ))
}
