/*
 * Shows a 100dp circular, clickable profile picture and reports taps through onClick. A Box stacks
 * three layers in order: the photo loaded from the Uri with Coil (or a bundled avatar when the Uri
 * is null), a half-transparent black circle that dims it, and a white camera icon centered on top.
 * A preview renders the null-Uri case inside the app theme.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.white

@Composable
fun ProfilePictureButton(
    uri: Uri?,
    onClick: () -> Unit,
) {
    // Box draws its children in declaration order, so the overlay and icon must stay after the
    // image to sit above it; clip comes before clickable so the click ripple stays inside the
    // circle.
    Box(
        modifier = Modifier
            .size(100.dp)
            .clip(CircleShape)
            .clickable(
                onClick = { onClick() },
            ),
        contentAlignment = Alignment.Center
    ) {
        if (uri != null) {
            // The avatar drawable shows while the request runs, and Crop fills the square so the
            // circular clip leaves no empty edges.
            AsyncImage(
                model = ImageRequest.Builder(
                    LocalContext.current
                )
                    .data(uri)
                    .crossfade(true)
                    .build(),
                contentDescription = stringResource(id = R.string.Terminal1),
                modifier = Modifier.size(100.dp),
                placeholder = painterResource(id = R.drawable.img_avatar), // Placeholder image while loading
                contentScale = ContentScale.Crop,
            )
        } else {
            // A null Uri skips loading entirely and shows the same avatar that serves as the
            // placeholder.
            Image(
                painter = painterResource(id = R.drawable.img_avatar),
                contentDescription = "Avatar icon",
                modifier = Modifier.size(100.dp)
            )
        }

        // An empty circle the size of the button; alpha 0.5 darkens the picture so the white icon
        // stays readable.
        Box(
            modifier = Modifier
                .size(100.dp)
                .clip(CircleShape)
                .background(black.copy(alpha = 0.5f)),
            content = {}
        )

        // The Column only wraps the icon; the parent Box's contentAlignment centers it.
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_camera),
                contentDescription = "Camera icon",
                tint = white
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewProfilePictureButton() {
    Terminal1Theme {
        // Passing uri = null exercises the fallback branch, so the preview needs no image load.
        ProfilePictureButton(
            uri = null,
            onClick = {}
        )
    }
}
