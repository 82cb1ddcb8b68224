/*
 * Renders one entry of an occupation list: an owner avatar, the booked time range and the owner's
 * name, followed by a divider. OccupationCell first builds the range text according to the space
 * type. It then lays out the avatar and two text lines side by side in a Row, stacked above the
 * Divider in a Column. The avatar comes from the owner's picture when one is set; otherwise a
 * bundled image is shown.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1.util.hourFormat
import mx.telsalix.terminal1_connection.model.SpaceOccupation
import mx.telsalix.terminal1_connection.model.SpaceType

@Composable
fun OccupationCell(occupation: SpaceOccupation) {

    // Offices show fromDate and toDate through bookingFormat, while every other space type shows
    // start and end through hourFormat, so only the matching pair of fields is read for each type.
    val hrs = if (occupation.space.type == SpaceType.Office) {
        "${occupation.fromDate?.bookingFormat()} ${stringResource(R.string.to_hour)} ${occupation.toDate?.bookingFormat()}"
    } else {
        "${occupation.start?.hourFormat()} ${stringResource(R.string.to_hour)} ${occupation.end?.hourFormat()}"
    }

    Column(modifier = Modifier.fillMaxWidth()) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Only a non-null picture goes to the image loader, so the bundled avatar covers
            // owners without one.
            if (occupation.owner.picture != null) {

                // The request is built from the composition's context, and crossfade makes the
                // loaded picture fade in over the placeholder.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(occupation.owner.picture)
                    .crossfade(true)
                    .build()

                // img_avatar shows while the picture loads. Crop fills the 48dp square and the
                // circle clip then rounds it.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = stringResource(R.string.Terminal1),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.img_avatar),
                    contentScale = ContentScale.Crop
                )

            } else {

                // This fallback keeps the same padding and size as the loaded picture so the text
                // column stays aligned, but it is not clipped to a circle.
                Image(
                    painter = painterResource(R.drawable.img_avatar),
                    contentDescription = "Avatar icon",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                )

            }


            // This is the only weighted child in the Row, so it takes all width left after the
            // avatar; the value 2 matters only relative to other weights.
            Column(
                modifier = Modifier
                    .weight(2F)
            ) {

                Text(
                    text = hrs,
                    color = black,
                    style = MaterialTheme.typography.body1,
                    fontWeight = FontWeight.Normal
                )

                // The label and the owner's first and last names are joined with single spaces.
                Text(
                    text = "${stringResource(R.string.owner_reservation)} ${occupation.owner.firstName} ${occupation.owner.lastName}",
                    color = greyLight,
                    style = MaterialTheme.typography.button,
                    fontWeight = FontWeight.Normal,
                )

            }

        }

        // The divider sits below the row and is inset 16dp on both sides.
        Divider(modifier = Modifier.padding(horizontal = 16.dp))

    }


}
