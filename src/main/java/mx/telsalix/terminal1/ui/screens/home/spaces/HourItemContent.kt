package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel
import mx.telsalix.terminal1.util.MeetingDate

/**
 * Each hour cell gets its own DateSelectedCallback, so tapping an hour reaches
 * viewModel.dateSelected. The index must lie within items, or the lookup throws.
 */
private class HourItemContent(
    private val items: List<MeetingDate>,
    private val viewModel: ReservationSetupViewModel
) :
    @Composable LazyGridItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyGridItemScope, index: Int) =
        HourCell(items[index], DateSelectedCallback(viewModel))
}
