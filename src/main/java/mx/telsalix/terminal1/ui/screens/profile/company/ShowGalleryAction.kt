/*
 * Returns a click handler that sets the shared showGallery state to true; repeated clicks leave it
 * true.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import androidx.compose.runtime.MutableState

fun showGalleryAction(showGallery: MutableState<Boolean>): () -> Unit = {
    showGallery.value = true
}
