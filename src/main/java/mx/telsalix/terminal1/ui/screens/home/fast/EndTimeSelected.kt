/*
 * Wraps the view model as a plain time callback that passes each chosen end time to updateEnd.
 */
package mx.telsalix.terminal1.ui.screens.home.fast

import java.time.LocalTime
import mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel

internal class EndTimeSelected(private val viewModel: FastReservationViewModel) :
    (LocalTime) -> Unit {
    override fun invoke(it: LocalTime) {
        viewModel.updateEnd(it)
    }
}
