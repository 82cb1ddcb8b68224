/*
 * Action that clears the view model's filters, sends the resulting filters under "appliedFilters",
 * then navigates up.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.navigation.NavHostController
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel
import mx.telsalix.terminal1.util.sendResult

internal class ClearAndApplyFilters(
	private val viewModel: SpaceFilterViewModel,
	private val navController: NavHostController
) : () -> Unit {

	override fun invoke() {
		// This runs before getAppliedFilters, so the sent value reflects the cleared state.
		viewModel.clearFilters()

		navController.sendResult("appliedFilters", viewModel.getAppliedFilters())
		navController.navigateUp()
	}
}
