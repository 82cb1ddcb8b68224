/*
 * Draws one directory row for a company collaborator: a round avatar, the person's name with their
 * occupation below it, a dots icon that runs the caller's action, and a divider underneath. The
 * avatar comes from the remote picture through a Coil image request when one is set, and from the
 * bundled drawable otherwise. A preview renders a sample collaborator inside the app theme.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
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
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PublicCollaborator

/**
 * The whole row shows data only; the dots icon is the single place that calls action, so taps
 * elsewhere on the cell do nothing.
 */
@Composable
fun CompanyCollaboratorCell(collaborator: CompanyCollaborator, action: () -> Unit) {
    // The Context is read during composition because ImageRequest.Builder needs one to build the
    // request.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // A null picture skips the network request and shows the bundled avatar, so the row
            // never waits on a load for people without a photo.
            if (collaborator.collaborator.picture != null) {
                // The placeholder shows while the image loads. Crop fills the 48dp square, and
                // clip rounds it to a circle. Padding comes before size, so the slot is 80dp wide
                // (48 plus 16 on each side).
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(collaborator.collaborator.picture)
                        .crossfade(true)
                        .build(),
                    placeholder = painterResource(id = R.drawable.img_avatar),
                    contentDescription = stringResource(R.string.Terminal1),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                        .clip(CircleShape)
                )
            } else {
                // This fallback is not clipped, so the drawable's own shape is what shows.
                Image(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp),
                    painter = painterResource(id = R.drawable.img_avatar),
                    contentDescription = "Avatar icon"
                )
            }

            // This is the only weighted child in the row, so it takes all the width left after the
            // avatar and the icon; the factor 2 has nothing else to be compared with.
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                Text(
                    collaborator.collaborator.firstName + " " + collaborator.collaborator.lastName,
                    color = black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )

                // A null occupation becomes "-", so the second line still takes its place and rows
                // keep the same height.
                Text(
                    collaborator.occupation ?: "-",
                    color = greyLight,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }
            // clickable comes after padding, so only the icon area itself reacts to taps, not its
            // 8dp and 16dp margins.
            Icon(
                painter = painterResource(R.drawable.dots),
                contentDescription = "Dots icon",
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp)
                    .clickable { action() },
            )
        }
        // The divider is inset 16dp on both sides and closes each cell, so stacked cells read as
        // separate rows.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

/**
 * The sample has a null picture, so the preview draws the bundled-avatar branch without any
 * network access.
 */
@Preview
@Composable
fun CompanyCollaboratorCellPreview() {

    Terminal1Theme {
        // An empty action lambda is enough here, since the preview never taps the icon.
        CompanyCollaboratorCell(
            CompanyCollaborator(
                1, 1,
                PublicCollaborator(1, null, "", "", "", null, Country("", "", "", "")),
                "Manager",
                isPublic = true,
                canReserve = false
            )
        ) {}
    }
}
