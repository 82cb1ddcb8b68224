/*
 * Builds per-index grid cell content that shows a MeetingDate as an HourCell.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel
import mx.telsalix.terminal1.util.MeetingDate

/**
 * The index must be valid for items, and the cell's callback forwards to viewModel.dateSelected.
 */
internal fun availableDateItem(
    items: List<MeetingDate>,
    viewModel: ReservationSetupViewModel
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    HourCell(items[index], DateSelectedCallback(viewModel))
}
