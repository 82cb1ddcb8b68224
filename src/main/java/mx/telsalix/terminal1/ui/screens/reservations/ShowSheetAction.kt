/*
 * Wraps showing the modal bottom sheet as a no-argument callback; show() suspends during its
 * animation, so it runs in a coroutine launched in the given scope.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            modalBottomSheetState.show()
        }
    }
}
