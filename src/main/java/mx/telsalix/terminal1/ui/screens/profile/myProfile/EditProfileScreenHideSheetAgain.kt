/*
 * Works the same as the other hide helper: it suspends while the sheet animates closed.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.compose.material.ModalBottomSheetState

internal suspend fun editProfileScreenHideSheetAgain(state: ModalBottomSheetState) {
	state.hide()
}
