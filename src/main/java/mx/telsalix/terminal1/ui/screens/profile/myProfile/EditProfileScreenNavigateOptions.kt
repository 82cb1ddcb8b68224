/*
 * Navigation options that pop the back stack to the profile route and remove that entry too, so
 * navigating there leaves a single copy.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.navigation.NavOptionsBuilder

import mx.telsalix.terminal1.ui.navigation.Terminal1Screens

internal object EditProfileScreenNavigateOptions : (NavOptionsBuilder) -> Unit {
	override fun invoke(navigate: NavOptionsBuilder) {
		navigate.popUpTo(Terminal1Screens.MyProfileScreen.name) {
			EditProfileScreenPopUpInclusive(this)
		}
	}
}
