/*
 * Wraps the view model as a (LocalDate) -> Unit handler, so calling it with a date passes that
 * date to updateToDate.
 */
package mx.telsalix.terminal1.ui.screens.home.fast

import java.time.LocalDate
import mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel

class FastReservationToDateChange(
        private val viewModel: FastReservationViewModel
) : (LocalDate) -> Unit {

    override fun invoke(localDate: LocalDate) {
        viewModel.updateToDate(localDate)
    }
}
