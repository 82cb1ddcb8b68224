package mx.telsalix.terminal1.ui.screens.home.plans

import androidx.compose.runtime.Composable
import java.math.BigDecimal
import java.util.Currency
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.Plan
import mx.telsalix.terminal1_connection.model.PlanInterval
import mx.telsalix.terminal1_connection.model.PlanIntervalType

/**
 * Renders PlanCard with a fixed Plan: 100 MXN per one-month interval, one access, empty benefits,
 * tracking off. A new Plan is built each time the lambda runs.
 */
private val `lambda-1`: @Composable () -> Unit = {
  PlanCard(plan =
      Plan(
          id = 1, title = "Unisede", price = Money(BigDecimal(100), Currency.getInstance("MXN")),
          benefits = listOf(), accessCount = 1,
          interval = PlanInterval(count = 1, type = PlanIntervalType.Month), hoursPerDay = 62,
          shouldTrack = false
      ))
}
