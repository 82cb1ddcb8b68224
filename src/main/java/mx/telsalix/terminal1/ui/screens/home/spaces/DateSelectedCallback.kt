/*
 * Wraps a view model as a function value so each chosen MeetingDate goes straight to dateSelected.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel
import mx.telsalix.terminal1.util.MeetingDate

internal class DateSelectedCallback(private val viewModel: ReservationSetupViewModel) :
    (MeetingDate) -> Unit {

    override fun invoke(it: MeetingDate) = viewModel.dateSelected(it)
}
