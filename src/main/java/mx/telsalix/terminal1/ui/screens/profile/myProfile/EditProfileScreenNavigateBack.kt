/*
 * Close action that navigates to the profile route. It uses the shared options, so the back stack
 * is first popped up to and including that route.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.navigation.NavHostController

import mx.telsalix.terminal1.ui.navigation.Terminal1Screens

internal class EditProfileScreenNavigateBack(
	private val navController: NavHostController
) : () -> Unit {
	override fun invoke() {
		navController.navigate(Terminal1Screens.MyProfileScreen.name) {
			EditProfileScreenNavigateOptions(this)
		}
	}
}
