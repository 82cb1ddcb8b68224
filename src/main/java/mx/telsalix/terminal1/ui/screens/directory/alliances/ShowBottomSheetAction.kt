/*
 * Click handler that opens the modal bottom sheet. show() is a suspend call, so it is launched in
 * the supplied scope and invoke returns at once.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowBottomSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { modalBottomSheetState.show() }
    }
}
