/*
 * Renders one amenity list row as an OptionCheck. It looks the item up by index and sends its
 * toggle to an AmenityChanged bound to that same item.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import mx.telsalix.terminal1.domain.home.spaces.Selectable
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel
import mx.telsalix.terminal1.ui.components.OptionCheck
import mx.telsalix.terminal1_connection.model.Amenity

class AmenityItemContent(items: List<Selectable<Amenity>>, viewModel: SpaceFilterViewModel) {

    private val items = items
    private val viewModel = viewModel

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        OptionCheck(option = item, action = AmenityChanged(viewModel,item))
    }
}
