/*
 * Forwards each new capacity count from a counter control to the view model's updateCapacity.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import kotlin.Unit

import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel

class CapacityChanged(viewModel: SpaceFilterViewModel): (Int) -> Unit {

    private val viewModel = viewModel

    override fun invoke(capacity: Int) {
        viewModel.updateCapacity(capacity)
    }
}
