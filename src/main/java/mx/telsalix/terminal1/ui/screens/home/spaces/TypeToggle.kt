/*
 * Adapts a checked or unchecked callback into a view model update for one fixed space type, so a
 * toggle control can use it as its handler.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import mx.telsalix.terminal1.domain.home.spaces.Selectable
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel
import mx.telsalix.terminal1_connection.model.SpaceType

class TypeToggle(
    private val viewModel: SpaceFilterViewModel,
    private val type: Selectable<SpaceType>,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        viewModel.updateType(type, selected)
    }
}
