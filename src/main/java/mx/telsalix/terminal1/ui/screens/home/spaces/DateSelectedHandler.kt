/*
 * Adapts a date-picker callback so that each picked date goes to the view model as the new
 * to-date.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import java.time.LocalDate

import kotlin.Unit

import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel

class DateSelectedHandler(viewModel: SpaceFilterViewModel): (LocalDate) -> Unit {

    private val viewModel = viewModel

    override fun invoke(date: LocalDate) {
        viewModel.updateToDate(date)
    }
}
