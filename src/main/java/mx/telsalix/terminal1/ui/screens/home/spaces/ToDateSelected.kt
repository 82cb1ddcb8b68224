/*
 * Serves as a (LocalDate) -> Unit callback that passes each selected date to updateToDate on the
 * view model.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import java.time.LocalDate
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel

internal class ToDateSelected(
    private val viewModel: SpaceFilterViewModel
): (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        viewModel.updateToDate(date)
    }
}
