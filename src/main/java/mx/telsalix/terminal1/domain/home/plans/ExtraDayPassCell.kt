/*
 * Renders one selectable row for a collaborator invitation: an avatar, the collaborator's name
 * with an optional occupation line, and a checkbox. The row keeps no state of its own. The
 * checkbox's checked value is read from the invitation's isSelected, and each toggle is only
 * passed to the caller's action. The caller must then supply an updated invitation for the box to
 * change. A preview renders the row inside the app theme with sample data.
 */
package mx.telsalix.terminal1.domain.home.plans

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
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
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PublicCollaborator

@Composable
fun ExtraDayPassCell(
    selectableInvitation: SelectableCollaboratorInvitation,
    action: (Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
        ) {
            // With a non-null picture the image is loaded asynchronously and cropped to a circle;
            // with a null picture the bundled avatar is drawn unclipped.
            if (selectableInvitation.collaborator.picture != null) {
                // The context is read only in this branch because only the image request builder
                // needs it.
                val context = LocalContext.current
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(selectableInvitation.collaborator.picture)
                        .crossfade(true)
                        .build(),
                    placeholder = painterResource(R.drawable.img_avatar),
                    contentDescription = stringResource(id = R.string.Terminal1),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                        .clip(CircleShape)
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.img_avatar),
                    contentDescription = "Avatar icon",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                )
            }

            // This is the Row's only weighted child, so it takes whatever width the 48dp avatar
            // and the checkbox leave, which keeps the checkbox at the right edge.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(2f)
            ) {
                // The names are joined with one space, so a collaborator with two empty names
                // still renders a single space.
                Text(
                    text = selectableInvitation.collaborator.firstName + " " + selectableInvitation.collaborator.lastName,
                    style = MaterialTheme.typography.body1,
                    fontWeight = FontWeight.Normal,
                    color = black,
                )
                // Only a null occupation is skipped; an empty string, as in the preview, still
                // adds an empty Text line.
                selectableInvitation.collaborator.occupation?.let { occupation ->
                    Text(
                        text = occupation,
                        style = MaterialTheme.typography.button,
                        fontWeight = FontWeight.Normal,
                        color = greyLight,
                    )
                }
            }
            // The checkbox only forwards the requested value to action, so it stays as it is until
            // isSelected changes in a new invitation.
            Checkbox(
                checked = selectableInvitation.isSelected, onCheckedChange = { action(it) },
                colors = CheckboxDefaults.colors(checkedColor = orange),
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp)
            )

        }
    }

}

@Preview
@Composable
fun GuestCellPreview() {
    Terminal1Theme {
        // The preview passes false for isSelected, so the checkbox is drawn unchecked, and its
        // empty action means toggling has no effect.
        ExtraDayPassCell(action = {}, selectableInvitation = SelectableCollaboratorInvitation(
            PublicCollaborator(
                id = 1, firstName = "Alex 1", lastName = "Doe 1",
                occupation = "", email = "", phone = "", country = Country("", "", "", "")
            ),
            null,
            false
        ))
    }
}
