/*
 * Renders one lazy-list item of the day pass checkout: a range calendar card followed by an inset
 * divider. Each change to the calendar selection is pushed to the view model through setDates.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel
import mx.telsalix.terminal1.ui.screens.home.spaces.RangeCalendarCard

class CalendarItem(private val viewModel: DayPassCheckoutViewModel) {
    @Composable
    operator fun LazyItemScope.invoke() {
        RangeCalendarCard(
            onSelectionChanged = { dates ->
                viewModel.setDates(dates)
            },
            dayContent = DayPassCheckoutScreenComposables.dayCell
        )
        // The padding calls are chained, giving 16 dp on the left and right and then another 16 dp
        // below the line.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
        )
    }
}
