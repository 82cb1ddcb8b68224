/*
 * Wraps the view model as a LocalDate callback that passes each picked date unchanged to
 * updateDate.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import java.time.LocalDate
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel

internal class ReservationDateSelector(
    private val viewModel: ReservationSetupViewModel,
): (LocalDate) -> Unit {
    override fun invoke(selectedDate: LocalDate) {
        viewModel.updateDate(selectedDate)
    }
}
