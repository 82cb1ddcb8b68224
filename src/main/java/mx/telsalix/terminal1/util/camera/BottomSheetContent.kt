/*
 * Renders a top-aligned, start-aligned column of two bottom-sheet rows, gallery then camera, each
 * passing its tap to the matching callback from the caller.
 */
package mx.telsalix.terminal1.util.camera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import mx.telsalix.terminal1.R

@Composable
fun BottomSheetContent(onCameraClick: () -> Unit, onGalleryClick: () -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows render in call order, so the gallery option sits above the camera option, and both
        // labels come from string resources.
        BottomSheetListItem(icon = R.drawable.ic_gallery, text = stringResource(id = R.string.select_image), onClick = {onGalleryClick()})
        BottomSheetListItem(icon = R.drawable.ic_camera_photo, text = stringResource(id = R.string.take_photo), onClick = {onCameraClick()})
    }
}

@Preview(name = "Bottom Sheet Content Preview")
@Composable
fun BottomSheetContentPreview() {
    // Empty lambdas let the preview draw the sheet with no click handling.
    BottomSheetContent(onCameraClick = { }, onGalleryClick = { })
}
