/*
 * Suspends until the bottom sheet finishes hiding, so it must run inside a coroutine.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.compose.material.ModalBottomSheetState

internal suspend fun editProfileScreenHideSheet(state: ModalBottomSheetState) {
	state.hide()
}
