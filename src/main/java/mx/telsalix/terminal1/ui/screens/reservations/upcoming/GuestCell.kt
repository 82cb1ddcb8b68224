/*
 * Renders one attendee row for a reservation's guest list: an avatar, the collaborator's full name
 * with an optional occupation beneath it, and a checkbox. The checkbox shows the selection flag
 * held in the passed SelectableCollaboration and reports toggles through the caller's callback.
 * The row keeps no state of its own, so the caller must supply an updated item for the check mark
 * to change.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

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
import mx.telsalix.terminal1.domain.reservations.SelectableCollaboration
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyLight
import mx.telsalix.terminal1.ui.theme.Orange
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * GuestCell shows a single cell of a List of attendees
 * allowing the user to add or remove attendees from a
 * Reservation
 * @param selectable Must be a [SelectableCollaboration] containing the participant.
 * @param action Function to perform when the check box cell is selected. The function will receive the updated [Boolean]
 */
@Composable
fun GuestCell(selectable: SelectableCollaboration, action: (Boolean) -> Unit) {
    // The outer column fills the available width so each cell spans the whole list row.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Lays out the avatar, text column and checkbox left to right, centred vertically, with
        // 12dp of vertical padding setting the spacing between cells.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When a picture URL is present, Coil loads it asynchronously with a crossfade and
            // crops it into a 48dp circle, showing the bundled avatar drawable while the image
            // loads.
            selectable.collaboration.collaborator.picture?.let { url ->
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(url)
                        .crossfade(true)
                        .build(),
                    contentDescription = stringResource(R.string.Terminal1),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(R.drawable.img_avatar),
                    contentScale = ContentScale.Crop
                )
            } ?: run {
                // With no URL, the bundled avatar is drawn at the same 48dp size and padding so
                // rows line up either way, but this image is not clipped to a circle.
                Image(
                    painter = painterResource(id = R.drawable.img_avatar),
                    contentDescription = "Avatar icon",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                )
            }
            // The weight makes this column take all width left after the fixed-size avatar and
            // checkbox, which pushes the checkbox to the right edge.
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The full name is the first and last name joined by a single space.
                Text(
                    text = "${selectable.collaboration.collaborator.firstName} ${selectable.collaboration.collaborator.lastName}",
                    color = Black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
                // The occupation line appears only when the value is non-null; an empty string
                // still emits an empty Text.
                selectable.collaboration.occupation?.let {
                    Text(
                        text = it,
                        color = GreyLight,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.button
                    )
                }
            }
            // The checkbox is controlled: it passes the new checked value to action but keeps
            // showing isSelected until the caller recomposes with a changed item.
            Checkbox(
                checked = selectable.isSelected,
                onCheckedChange = action,
                modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                colors = CheckboxDefaults.colors(checkedColor = Orange)
            )
        }
    }
}

/**
 * Design-time preview on a white background, wrapped in the app theme.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun GuestCellPreview() {
    Terminal1Theme {
    }
}
