/*
 * Returned from a Compose DisposableEffect, so that when the effect is disposed the given observer
 * is taken off the owner's lifecycle.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ReservationCheckoutDisposeEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
