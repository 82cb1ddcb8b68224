/*
 * Draws a circular avatar 48dp wide. When no picture is given, it shows the bundled avatar
 * drawable clipped to a circle with a white border. Otherwise it stacks a white 48dp circle under
 * a 44dp image that Coil loads from the picture string, showing the bundled drawable until loading
 * finishes.
 */
package mx.telsalix.terminal1.ui.screens.invitations.newInvitation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import mx.telsalix.terminal1.ui.theme.white

/**
 * A null picture selects the bundled image. Any non-null string goes to the loading branch, even
 * one that never resolves.
 */
@Composable
fun AvatarCell(picture: String? = null) {
    // Centering matters in the remote branch: 48 minus 44 leaves 4dp, so a 2dp white ring shows on
    // each side.
    Box(contentAlignment = Alignment.Center) {
        if(picture == null){
            Image(
                painter = painterResource(id = R.drawable.img_avatar),
                contentDescription = "Avatar icon",
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .border(2.dp, Color.White, CircleShape)
                    .background(Color.White)
            )
        } else {
            // White ring behind the slightly smaller remote picture
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(white)
            )
            val placeholder = painterResource(R.drawable.img_avatar)
            // Crossfade blends from the placeholder to the loaded picture, and Crop fills the
            // circle without stretching by trimming the overflow.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(picture)
                    .crossfade(true)
                    .build(),
                placeholder = placeholder,
                contentDescription = stringResource(R.string.Terminal1),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
            )
        }
    }
}

@Preview
@Composable
fun PreviewAvatarCell() {
    // Only the null-picture branch is previewed, inside the app theme.
    Terminal1Theme {
        AvatarCell()
    }
}
