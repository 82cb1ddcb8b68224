package mx.telsalix.terminal1.util.camera

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

/**
 * Opens the system picker for an image at once and hands over the picked uri, or null when the
 * picker is closed without one.
 */
@Composable
fun GallerySelect(
    modifier: Modifier = Modifier,
    onImageUri: (Uri?) -> Unit = { }
) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onImageUri(uri)
    }
    LaunchedEffect(Unit) { launcher.launch("image/*") }

    Box(modifier = modifier)
}
