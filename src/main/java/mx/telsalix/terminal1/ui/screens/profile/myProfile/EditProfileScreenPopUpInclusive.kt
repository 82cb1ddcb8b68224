/*
 * Marks the pop-up-to target for removal as well, not just the entries above it.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.navigation.PopUpToBuilder

internal object EditProfileScreenPopUpInclusive : (PopUpToBuilder) -> Unit {
	override fun invoke(popUpTo: PopUpToBuilder) {
		popUpTo.inclusive = true
	}
}
