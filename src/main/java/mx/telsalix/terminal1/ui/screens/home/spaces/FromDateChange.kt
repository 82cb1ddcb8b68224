/*
 * Passes each picked start date to the view model, for places that expect a plain date callback.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import java.time.LocalDate
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel

class FromDateChange(private val viewModel: SpaceFilterViewModel) :
    (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        viewModel.updateFromDate(date)
    }

}
