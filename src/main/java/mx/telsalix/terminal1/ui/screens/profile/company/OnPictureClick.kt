/*
 * Returns a click handler that opens the modal bottom sheet for the picture.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
fun onPictureClick(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState): () -> Unit = {
    scope.launch {
        modalBottomSheetState.show()
    }
}
