package mx.telsalix.terminal1.ui.screens.home.spaces

import java.time.LocalDate
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel

/**
 * Updates the end date through a view model.
 */
private class UpdateToDateAction(private val viewModel: ReservationSetupViewModel) :
    (LocalDate) -> Unit {

    /**
     * Forwards the date unchanged; no check that it follows the start date happens here.
     */
    override fun invoke(date: LocalDate) {
        viewModel.updateToDate(date)
    }

}
