/*
 * Adapts a checked or unchecked callback into a view model update for one fixed building, so a
 * toggle control can use it directly as its handler.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import mx.telsalix.terminal1.domain.home.spaces.Selectable
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel
import mx.telsalix.terminal1_connection.model.Building

class BuildingToggle(
    private val viewModel: SpaceFilterViewModel,
    private val building: Selectable<Building>,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        viewModel.updateBuilding(building, selected)
    }
}
