/*
 * Passes each picked start time to the view model, for places that expect a plain time callback.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import java.time.LocalTime
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel

class StartTimeChange(private val viewModel: SpaceFilterViewModel) :
    (LocalTime) -> Unit {
    override fun invoke(time: LocalTime) {
        viewModel.updateStart(time)
    }

}
