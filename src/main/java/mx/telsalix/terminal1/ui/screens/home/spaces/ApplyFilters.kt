/*
 * Action that sends the view model's applied filters through sendResult under the key
 * "appliedFilters", then navigates up.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.navigation.NavHostController
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel
import mx.telsalix.terminal1.util.sendResult

internal class ApplyFilters(
	private val navController: NavHostController,
	private val viewModel: SpaceFilterViewModel
) : () -> Unit {

	override fun invoke(){
		navController.sendResult("appliedFilters", viewModel.getAppliedFilters())
		navController.navigateUp()
	}
}
