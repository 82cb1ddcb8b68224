/*
 * Change handler that writes the picked country straight into the view model's current country
 * state; null clears it.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import mx.telsalix.terminal1.domain.profile.EditProfileViewModel
import mx.telsalix.terminal1_connection.model.Country

internal class EditProfileScreenSetCountry(
	private val viewModel: EditProfileViewModel
) : (Country?) -> Unit {
	override fun invoke(country: Country?) {
		viewModel.currentCountry.value = country
	}
}
