/*
 * Suspends until the given modal bottom sheet finishes hiding, so callers must run it inside a
 * coroutine.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
