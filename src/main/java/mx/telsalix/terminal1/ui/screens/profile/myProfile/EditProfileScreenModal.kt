/*
 * Draws the edit-profile header through ModalNavigation, with a localized title. Its close action
 * navigates back to the profile screen, and a new action object is built on each recomposition.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.ModalNavigation

internal class EditProfileScreenModal(
	private val navController: NavHostController
) {
	@Composable
	operator fun invoke() {
		ModalNavigation(
			title = stringResource(R.string.edit_profile),
			closeAction = EditProfileScreenNavigateBack(navController)
		)
	}
}
