/*
 * Shows one amenity as a row, with an icon on the left and the amenity's name on the right in
 * light body text. The icon's source depends on whether `amenity.icon` is null. When it is set,
 * the icon is loaded asynchronously through Coil. When it is null, a bundled drawable is used
 * instead. The preview renders a sample amenity inside the app theme.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1_connection.model.Amenity

@Composable
fun AmenityCell(amenity: Amenity) {
    // The modifier order gives a 12dp top gap and half the width the parent offers. For example, a
    // 360dp parent yields a 180dp row.
    Row(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth(0.5f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only null selects the bundled icon. No placeholder or error painter is set here, so any
        // non-null value that fails to load leaves the icon slot empty rather than showing
        // ic_space.
        if (amenity.icon != null) {
            // `ImageRequest.Builder` needs an Android Context, which is read from the composition.
            val context = LocalContext.current
            // Crossfade fades the icon in once it arrives.
            val request =
                ImageRequest.Builder(context)
                    .data(amenity.icon)
                    .crossfade(true)
                    .build()
            // With no size modifier, the loaded image's own size sets the slot. Crop scales the
            // image to fill that slot.
            AsyncImage(
                model = request,
                contentDescription = stringResource(id = R.string.Terminal1),
                modifier = Modifier.padding(end = 4.dp),
                contentScale = ContentScale.Crop,
            )
        } else {
            // The same 4dp end padding keeps the text spacing consistent in both branches.
            Image(
                painter = painterResource(R.drawable.ic_space),
                contentDescription = "Credits icon",
                modifier = Modifier.padding(end = 4.dp),
            )
        }
        // Because `verticalAlignment` is Top, the text's top lines up with the icon's top.
        Text(
            text = amenity.name,
            color = black,
            fontWeight = FontWeight.Light,
            style = MaterialTheme.typography.body2,
        )
    }
}

@Preview
@Composable
fun AmenityCellPreview() {
    // The theme is applied so that `MaterialTheme.typography.body2` resolves to the app's values.
    Terminal1Theme {
        AmenityCell(Amenity(0, "https://cdn.pixabay.com/photo/2013/07/12/16/45/aid-150178_640.png", null, "coffee"))
    }
}
