/*
 * Draws a 40dp circular company avatar. The bundled logo is drawn first, and an image loaded from
 * `url` is stacked over it in the same Box. The logo therefore stays visible wherever the remote
 * image does not paint. One clip and one border shape both layers into a circle. Two preview
 * annotations render the avatar on the default device and on a Pixel 2.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.boneDark

@Composable
fun CompanyImage(url: String? = null) {
    // Clip comes before border, so both image layers and the 1dp `boneDark` border are confined to
    // the circle.
    Box(modifier = Modifier
        .size(40.dp)
        .clip(CircleShape)
        .border(1.dp, boneDark, CircleShape), contentAlignment = Alignment.TopStart) {
        // The 4dp padding insets the logo to 32dp inside the 40dp circle.
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = "Avatar icon",
            modifier = Modifier
                .size(40.dp)
                .padding(4.dp)
        )
        val context = LocalContext.current
        // `url` defaults to null. A null or failing request draws nothing, which leaves the logo
        // underneath showing.
        val request = ImageRequest.Builder(context)
                .data(url)
                .crossfade(true)
                .build()
        // Crop fills the full 40dp square, and the Box clip trims it to the circle.
        AsyncImage(
            model = request,
            contentDescription = stringResource(id = R.string.Terminal1),
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.Crop
        )
    }
}

@Preview
@Preview(device = Devices.PIXEL_2)
@Composable
fun PreviewCompanyImage() {
    Terminal1Theme {
        CompanyImage("https://cdn.pixabay.com/photo/2013/07/12/16/45/aid-150178_640.png")
    }
}
