/*
 * Text change handler that stores each new last name in the view model, without trimming or
 * validation.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import mx.telsalix.terminal1.domain.profile.EditProfileViewModel

internal class EditProfileScreenSetLastname(
	private val viewModel: EditProfileViewModel
) : (String) -> Unit {
	override fun invoke(it: String) {
		viewModel.lastname.value = it
	}
}
