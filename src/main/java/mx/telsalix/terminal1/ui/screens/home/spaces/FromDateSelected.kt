/*
 * Acts as a (LocalDate) -> Unit callback that forwards each chosen date to the view model's
 * updateFromDate.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import java.time.LocalDate
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel

internal class FromDateSelected(
    private val viewModel: SpaceFilterViewModel
): (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        viewModel.updateFromDate(date)
    }
}
