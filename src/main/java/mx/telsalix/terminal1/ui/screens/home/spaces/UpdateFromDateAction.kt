package mx.telsalix.terminal1.ui.screens.home.spaces

import java.time.LocalDate
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel

/**
 * Updates the start date through a view model.
 */
private class UpdateFromDateAction(private val viewModel: ReservationSetupViewModel) :
    (LocalDate) -> Unit {

    /**
     * Forwards the date unchanged; no check against the end date happens here.
     */
    override fun invoke(date: LocalDate) {
        viewModel.updateFromDate(date)
    }

}
