package mx.telsalix.terminal1.ui.screens.home.spaces

import java.time.LocalDate
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel

/**
 * Updates the selected date through a view model.
 */
private class UpdateSelectedDateAction(private val viewModel: ReservationSetupViewModel) :
    (LocalDate) -> Unit {

    /**
     * Calls updateDate, which is separate from the start and end date updaters in this package.
     */
    override fun invoke(selectedDate: LocalDate) {
        viewModel.updateDate(selectedDate)
    }

}
