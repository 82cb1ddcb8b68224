/*
 * Binds one selectable amenity to the filter view model, so a Boolean checkbox callback forwards
 * each selection change for that amenity.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import kotlin.Unit

import mx.telsalix.terminal1.domain.home.spaces.Selectable
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel
import mx.telsalix.terminal1_connection.model.Amenity

class AmenityChanged(viewModel: SpaceFilterViewModel, amenity: Selectable<Amenity>): (Boolean) -> Unit {

    private val amenity = amenity
    private val viewModel = viewModel

    override fun invoke(selected: Boolean) {
        viewModel.updateAmenity(amenity, selected)
    }
}
