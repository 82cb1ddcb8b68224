/*
 * Hides the given modal bottom sheet and suspends until that completes, so callers must invoke it
 * from a coroutine.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideBottomSheetAgain(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
