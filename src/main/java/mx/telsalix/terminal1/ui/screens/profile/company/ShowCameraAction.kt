/*
 * Returns a click handler that sets the shared showCamera state to true; repeated clicks leave it
 * true.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import androidx.compose.runtime.MutableState

fun showCameraAction(showCamera: MutableState<Boolean>): () -> Unit = {
    showCamera.value = true
}
