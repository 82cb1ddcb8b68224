/*
 * Function object that forwards a building choice, null included, to the checkout view model's
 * setBuilding, so it can be used wherever a (Building?) -> Unit callback is expected.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel
import mx.telsalix.terminal1_connection.model.Building

class BuildingSelectionHandler(private val viewModel: DayPassCheckoutViewModel) :
    (Building?) -> Unit {
    override operator fun invoke(building: Building?) {
        viewModel.setBuilding(building)
    }
}
