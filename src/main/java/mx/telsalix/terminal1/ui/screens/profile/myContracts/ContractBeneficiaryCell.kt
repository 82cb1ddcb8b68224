/*
 * Renders one row of a contract's beneficiary list for a company collaborator: an avatar, the name
 * and email, and a checkbox bound to canReserve, with a divider below. The cell keeps no state of
 * its own. The checkbox shows collaborator.canReserve, and a tap passes the negated value to the
 * caller's action. So the box only changes once the caller recomposes with a collaborator whose
 * flag is updated. A preview renders the cell with an empty collaborator.
 */
package mx.telsalix.terminal1.ui.screens.profile.myContracts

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
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PublicCollaborator

@Composable
fun ContractBeneficiaryCell(
    collaborator: CompanyCollaborator,
    action: (Boolean) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A non-null picture is loaded asynchronously, with the bundled avatar shown as a
            // placeholder while it loads; a null picture skips loading and shows that avatar
            // directly.
            if (collaborator.collaborator.picture != null) {
                // LocalContext is read only in this branch because only the ImageRequest builder
                // needs a Context.
                val context = LocalContext.current
                val request = ImageRequest.Builder(context)
                    .data(collaborator.collaborator.picture)
                    .crossfade(true)
                    .build()
                // Only the loaded image is clipped to a circle; the fallback Image in the else
                // branch keeps its drawable's own shape at the same 48dp size and padding.
                AsyncImage(
                    model = request,
                    placeholder = painterResource(id = R.drawable.img_avatar),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                        .clip(CircleShape),
                    contentDescription = stringResource(id = R.string.Terminal1)
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.img_avatar),
                    contentDescription = "Avatar icon",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                )
            }

            // This is the only weighted child in the Row, so it takes all the width left after the
            // avatar and checkbox, which pushes the checkbox to the end; the factor 2 has no other
            // weight to be compared against.
            Column(modifier = Modifier.weight(2f)) {
                // The names are joined with one space and not trimmed, so a first name "A" with an
                // empty last name renders as "A ".
                Text(
                    text = "${collaborator.collaborator.firstName} ${collaborator.collaborator.lastName}",
                    style = MaterialTheme.typography.body1,
                    fontWeight = FontWeight.Normal,
                    color = black
                )
                Text(text = collaborator.collaborator.email,
                    style = MaterialTheme.typography.button,
                    fontWeight = FontWeight.Normal,
                    color = greyLight
                )
            }

            // Toggling reports the inverse of the current reservation flag
            Checkbox(
                checked = collaborator.canReserve,
                onCheckedChange = { action(!collaborator.canReserve) },
                colors = CheckboxDefaults.colors(checkedColor = boneDark),
                modifier = Modifier.padding(start = 8.dp, end = 16.dp)
            )
        }
        // The divider is inset 16dp on both sides and sits under the row, separating consecutive
        // cells.
        Divider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

/**
 * The preview uses zero ids, empty strings and a null picture, so it shows the fallback avatar
 * branch, and its empty lambda ignores checkbox taps.
 */
@Preview(showBackground = true)
@Composable
fun ContractBeneficiaryCellPreview() {
    Terminal1Theme {
        ContractBeneficiaryCell(collaborator = CompanyCollaborator(id = 0, company = 0,
            collaborator = PublicCollaborator(0, null, "", "", "", country = Country("", "", "", "")),
            isPublic = false, canReserve = false)) {}
    }
}
