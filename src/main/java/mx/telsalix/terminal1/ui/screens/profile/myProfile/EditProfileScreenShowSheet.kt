/*
 * Suspends until the bottom sheet has animated open; the sheet launcher calls it.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.compose.material.ModalBottomSheetState

internal suspend fun editProfileScreenShowSheet(state: ModalBottomSheetState) {
	state.show()
}
