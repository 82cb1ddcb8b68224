/*
 * Renders the schedule row for one list index, pairing that index's date with the building's
 * schedule; the index must lie within items.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import java.time.LocalDate

import mx.telsalix.terminal1_connection.model.Building

class DayPassScheduleItem(private val items: List<LocalDate>, private val building: Building) {
  @Composable
  operator fun invoke(item: LazyItemScope, index: Int) {
    DayPassScheduleCell(items[index], building.schedule)
  }
}
