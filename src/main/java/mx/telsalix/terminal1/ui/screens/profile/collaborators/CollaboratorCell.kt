/*
 * Renders one company collaborator as a full-width clickable list cell: an avatar, the full name
 * over the email, an optional trailing arrow, and a divider beneath. The avatar is loaded from the
 * collaborator's picture when one is set, otherwise a bundled default image is shown. Tapping
 * anywhere in the cell calls the caller's action lambda.
 */
package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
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

@Composable
fun CollaboratorCell(
        collaborator: CompanyCollaborator,
        showDetail: Boolean = true,
        action: () -> Unit) {
    // The click modifier sits on the outer column, so taps on the divider strip also run the
    // action.
    Column(modifier = Modifier.fillMaxWidth().clickable { action() }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A non-null picture is fetched remotely; a null picture falls back to the local
            // avatar image, which is not clipped to a circle.
            if (collaborator.collaborator.picture != null) {
                val context = LocalContext.current
                // The default avatar is also the loading placeholder, so a cell looks like the
                // no-picture case until the image arrives.
                val painter = painterResource(R.drawable.img_avatar)
                val description = stringResource(R.string.Terminal1)
                // Crossfade fades from the placeholder to the loaded image. Crop scaling fills the
                // 48dp box before the circular clip is applied.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(collaborator.collaborator.picture)
                        .crossfade(true)
                        .build(),
                    contentDescription = description,
                    modifier = Modifier.padding(horizontal = 16.dp).size(48.dp).clip(CircleShape),
                    placeholder = painter,
                    contentScale = ContentScale.Crop,
                )
            } else {
                Image(
                    modifier = Modifier.padding(horizontal = 16.dp).size(48.dp),
                    painter = painterResource(id = R.drawable.img_avatar),
                    contentDescription = "Avatar icon"
                )
            }
            // This is the only weighted child in the row, so it takes all remaining width and
            // pushes the arrow to the end. The value 2f has no effect on its own.
            Column(modifier = Modifier.weight(2f)) {
                // First and last name are joined with a single space.
                Text(
                    text = "${collaborator.collaborator.firstName} ${collaborator.collaborator.lastName}",
                    style = MaterialTheme.typography.body1,
                    fontWeight = FontWeight.Normal,
                    color = black
                )
                Text(
                    text = collaborator.collaborator.email,
                    style = MaterialTheme.typography.button,
                    fontWeight = FontWeight.Normal,
                    color = greyLight
                )
            }
            // Hiding the arrow leaves the cell clickable.
            if (showDetail) {
                Icon(
                    modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                    painter = painterResource(id = R.drawable.ic_next),
                    contentDescription = "Next icon"
                )
            }
        }
        // The divider is inset 16dp on both sides and sits below the row's vertical padding.
        Divider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

@Preview
@Composable
fun CollaboratorCellPreview() {
    // The theme is given empty content, so the preview draws no cell.
    Terminal1Theme {
    }
}
