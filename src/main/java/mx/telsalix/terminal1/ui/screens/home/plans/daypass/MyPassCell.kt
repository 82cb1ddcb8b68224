/*
 * Renders one collaborator as a list row, with a round avatar at the left and the full name above
 * the email address. When the collaborator has a picture, Coil loads it asynchronously; otherwise
 * a bundled avatar drawable is drawn directly. A preview composable wraps the row in the app theme
 * with a sample collaborator that has no picture.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyLight
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Country

@Composable
fun MyPassCell(collaborator: Collaborator) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 12 dp vertical padding spaces consecutive rows, and CenterVertically lines the
        // avatar up with the middle of the two text lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading the picture once into a local means the null check and the image request use
            // the same value.
            val encodedCollaboratorImage = collaborator.picture
            if (encodedCollaboratorImage != null) {
                // Building the request needs the current Android context, so it happens during
                // composition; crossfade fades the loaded image in over the placeholder.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(encodedCollaboratorImage)
                    .crossfade(true)
                    .build()
                // The bundled avatar shows while loading. Padding comes before size and clip, so
                // the 16 dp margins sit outside the 48 dp square that Crop fills and CircleShape
                // rounds.
                AsyncImage(
                    model = imageRequest,
                    placeholder = painterResource(R.drawable.img_avatar),
                    contentScale = ContentScale.Crop,
                    contentDescription = stringResource(R.string.name),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                        .clip(CircleShape),
                )
            } else {
                // This fallback has no clip, so the drawable keeps its own shape; the same padding
                // and size keep the text column aligned with the other branch.
                Image(
                    painter = painterResource(id = R.drawable.img_avatar),
                    contentDescription = "Avatar icon",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                )
            }
            // As the row's only weighted child, this column takes all the width left after the
            // avatar and its margins.
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name is the first and last name joined by one space, for example "Alex
                // Sample" in the preview.
                Text(
                    text = "${collaborator.firstName} ${collaborator.lastName}",
                    color = Black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = collaborator.email,
                    color = GreyLight,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}


/**
 * The sample collaborator's picture is null, so the preview draws only the fallback Image branch.
 */
@Preview
@Composable
fun MyPassCellPreview() {
    Terminal1Theme {
        MyPassCell(
            collaborator = Collaborator(
                id = 1,
                token = "",
                firstName = "Alex",
                lastName = "Sample",
                email = "alex@sample.example",
                picture = null,
                country = Country("", "", "", ""),
                isPublic = false,
                canCreateCompany = false,
                hasCompany = false,
                availablePoints = 0,
                isTermsAccepted = true,
                isExternal = false,
            )
        )
    }
}
