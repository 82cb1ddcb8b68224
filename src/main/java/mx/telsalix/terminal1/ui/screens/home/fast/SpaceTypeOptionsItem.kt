/*
 * Shows the space types as radio options with the current one selected, and stores each choice in
 * the view model's spaceType value after casting it back to SpaceType.
 */
package mx.telsalix.terminal1.ui.screens.home.fast

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel
import mx.telsalix.terminal1_connection.model.SpaceType

@Composable
internal fun LazyItemScope.SpaceTypeOptionsItem(
    spaceTypes: List<SpaceType>,
    spaceType: SpaceType,
    viewModel: FastReservationViewModel
) {
    RadioOptions(spaceTypes, spaceType) { viewModel.spaceType.value = it as SpaceType }
}
