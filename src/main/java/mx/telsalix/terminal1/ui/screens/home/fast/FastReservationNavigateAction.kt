/*
 * Opens the spaces list screen in fast reservation mode when invoked. Before navigating, it sends
 * three arguments to the navigation controller: the fast reservation flag, the chosen space type
 * and the view model's current filters.
 */
package mx.telsalix.terminal1.ui.screens.home.fast

import androidx.navigation.NavHostController
import mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.SpaceType

internal class FastReservationNavigateAction(
    private val navController: NavHostController,
    private val spaceType: SpaceType,
    private val viewModel: FastReservationViewModel
) : () -> Unit {
    override fun invoke() {
        // All arguments are sent before navigate is called, so they are already set when the list
        // screen opens.
        navController.sendArgument("isFastReservation", BooleanArgument(true))
        navController.sendArgument("spaceType", spaceType)
        // The filters are read from the view model at the moment of the click, not when this
        // action is created.
        navController.sendArgument("appliedFilters", viewModel.getFilters())
        navController.navigate(Terminal1Screens.SpacesListScreen.name)
    }
}
