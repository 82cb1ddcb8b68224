package mx.telsalix.terminal1.util.camera

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.io.File

/**
 * Takes a picture with the device's camera app and hands it over as a JPEG file in the cache
 * folder. The camera opens at once; after a cancel, the capture button opens it again.
 */
@Composable
fun CameraCapture(
    modifier: Modifier = Modifier,
    onImageFile: (File) -> Unit = { }
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let {
            val file = File.createTempFile("picture", ".jpg", context.cacheDir)
            file.outputStream().use { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) }
            onImageFile(file)
        }
    }
    LaunchedEffect(Unit) { launcher.launch(null) }

    Box(modifier = modifier) {
        CapturePictureButton(
            modifier = Modifier
                .size(100.dp)
                .padding(16.dp)
                .align(Alignment.BottomCenter),
            onClick = { launcher.launch(null) }
        )
    }
}
