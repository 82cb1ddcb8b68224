/*
 * Sets the shared camera flag to true; Compose readers of that state then recompose.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.compose.runtime.MutableState

internal class EditProfileScreenCameraToggle(
	private val showCamera: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		showCamera.value = true
	}
}
