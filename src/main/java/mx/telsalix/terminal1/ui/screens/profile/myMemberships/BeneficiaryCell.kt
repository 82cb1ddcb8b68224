/*
 * Draws one beneficiary row for a subscription collaborator: an avatar, the collaborator's full
 * name over their email, and a checkbox bound to `canUsePoints`, with a divider underneath. The
 * cell keeps no state of its own. Every value it shows is read from `collaborator` on each
 * recomposition, and a checkbox tap only reports the requested value through `action`. The caller
 * therefore has to pass an updated collaborator before the checkbox changes on screen.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1_connection.model.SubscriptionCollaborator

/**
 * `action` receives the desired new value of `canUsePoints`. Nothing here changes `collaborator`
 * itself.
 */
@Composable
fun BeneficiaryCell(
    collaborator: SubscriptionCollaborator,
    action: (Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
        ) {

            // A null picture skips the network load and shows the bundled avatar. Any non-null
            // value, even an empty one, goes to Coil.
            if (collaborator.collaborator.picture != null) {
                // Coil shows the `img_avatar` placeholder until the remote image arrives, then
                // crossfades to it, cropped and clipped to a 48dp circle.
                AsyncImage(
                    model = ImageRequest.Builder(context = LocalContext.current)
                        .data(collaborator.collaborator.picture)
                        .crossfade(true)
                        .build(),
                    contentDescription = stringResource(R.string.Terminal1),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(R.drawable.img_avatar),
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

            // This column is the row's only weighted child, so it takes all the width left after
            // the fixed-size avatar and the checkbox.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(2f),
            ) {
                // The two name parts are joined with a single space. If one part is empty, the
                // text keeps a leading or trailing space.
                Text(
                    text = collaborator.collaborator.firstName + " " + collaborator.collaborator.lastName,
                    color = black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = collaborator.collaborator.email,
                    color = greyLight,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }

            // The callback ignores the value the checkbox passes in and sends the negation of the
            // current field instead. For example, a collaborator with `canUsePoints` false
            // produces `action(true)`.
            Checkbox(
                checked = collaborator.canUsePoints,
                onCheckedChange = {
                    action(!collaborator.canUsePoints)
                },
                modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                colors = CheckboxDefaults.colors(boneDark)
            )
        }

        // The divider is inset 16dp on both sides and drawn below the padded row.
        Divider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

/**
 * The theme wrapper has no content, so this preview renders an empty surface rather than a cell.
 */
@Preview(showBackground = true)
@Composable
fun BeneficiaryCellPreview() {
    Terminal1Theme {
    }
}
