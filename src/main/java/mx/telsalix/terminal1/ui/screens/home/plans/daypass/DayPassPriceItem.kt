/*
 * Wraps the price detail cell as lazy-list item content, binding the day pass, its invitations and
 * the plan building so the list supplies only the item scope.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.DayPass
import mx.telsalix.terminal1_connection.model.DayPassInvitation

internal class DayPassPriceItem(private val daypassDetail: DayPass, private val invitations: List<DayPassInvitation>, private val planBuilding: Building) {
  @Composable
  operator fun invoke(item: LazyItemScope) {
    DayPassPriceDetailCell(daypassDetail, invitations, planBuilding)
  }
}
