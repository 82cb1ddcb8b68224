/*
 * Turns the suspending sheet show into a plain callback. Each call launches a coroutine in the
 * given scope and returns at once, before the sheet opens.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EditProfileScreenLaunchShowSheet(
	private val scope: CoroutineScope,
	private val state: ModalBottomSheetState
) : () -> Unit {
	override fun invoke() {
		scope.launch {
			editProfileScreenShowSheet(state)
		}
	}
}
