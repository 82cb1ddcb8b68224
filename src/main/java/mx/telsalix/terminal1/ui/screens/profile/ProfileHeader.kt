/*
 * Draws a tappable profile summary row: a round avatar with an optional small company badge, then
 * the name, email and a role line, then a trailing arrow icon. The avatar, badge and role line
 * each pick their source by nullability. A non-null `company` is always used before
 * `collaborating`, so the badge and the role line name the same company. Tapping the row calls
 * `action`. The preview shows the `company` path with no picture.
 */
package mx.telsalix.terminal1.ui.screens.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.CompanyCollaborating
import mx.telsalix.terminal1_connection.model.Country

/**
 * Neither `company` nor `collaborating` has to be present. With both null, no badge and no role
 * line are drawn. With both set, only `company` is shown.
 */
@Composable
fun ProfileHeader(
    collaborator: Collaborator,
    company: Company?,
    collaborating: CompanyCollaborating?,
    action: () -> Unit,
) {
    // `clickable` comes after `padding`, so the 24dp vertical band is outside the tap and ripple
    // area. Only the inner content triggers `action`.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 24.dp)
            .clickable { action() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box is fixed at 80dp and aligns children to BottomEnd. The full-size avatar fills
        // it, and the 24dp badge drawn after it sits on top in the bottom-right corner.
        Box(modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .size(80.dp),
            contentAlignment = Alignment.BottomEnd) {
            // A null picture uses the bundled avatar drawable directly. A non-null one is loaded
            // asynchronously, with that same drawable shown as the placeholder while the request
            // runs.
            if (collaborator.picture != null) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(collaborator.picture)
                        .crossfade(true)
                        .build(),
                    contentDescription = stringResource(id = R.string.Terminal1),
                    modifier = Modifier
                        .size(80.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.img_avatar),
                    contentScale = ContentScale.Crop
                )
            } else {
                // This avatar has no circular clip, unlike the remote one. The drawable's own
                // shape is shown as is.
                Image(
                    painter = painterResource(id = R.drawable.img_avatar),
                    contentDescription = "Avatar icon",
                    modifier = Modifier
                        .size(80.dp)
                )
            }
            // Small company badge over the bottom-end corner of the avatar
            if (company != null) {
                // This badge has no placeholder, so the corner stays empty until the logo has
                // loaded.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(company.logo)
                        .crossfade(true)
                        .build(),
                    contentDescription = stringResource(id = R.string.Terminal1),
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else if (collaborating != null) {
                // This branch is reached only when `company` is null. The logo comes from the
                // company nested inside the collaboration record.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(collaborating.company.logo)
                        .crossfade(true)
                        .build(),
                    contentDescription = stringResource(id = R.string.Terminal1),
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The column is the only weighted child in the row. It takes all the width left after the
        // 80dp avatar box and the icon, so the icon is pushed to the end; the weight value itself
        // makes no difference here.
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // First and last names are joined with a single space and no trimming. For example,
            // "Jane" and "Doe" give "Jane Doe".
            Text(
                text = collaborator.firstName + " " + collaborator.lastName,
                color = black,
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = collaborator.email,
                color = greyRegular,
                style = MaterialTheme.typography.button,
                fontWeight = FontWeight.Normal,
            )
            if (company != null) {
                // The `collaborator_in` format receives two arguments: the occupation, or the
                // generic collaborator string when it is null, and then the company name. In the
                // preview, a null occupation and "Example Company" pass the fallback string and
                // "Example Company".
                Text(
                    text = stringResource(
                        id = R.string.collaborator_in,
                        collaborator.occupation ?: stringResource(id = R.string.collaborator),
                        company.name
                    ),
                    color = black,
                    style = MaterialTheme.typography.button,
                    fontWeight = FontWeight.Normal,)
            } else if (collaborating != null) {
                // This branch mirrors the one above but takes the name from
                // `collaborating.company`. It keeps the text consistent with the badge branch.
                Text(
                    text = stringResource(
                        id = R.string.collaborator_in,
                        collaborator.occupation ?: stringResource(id = R.string.collaborator),
                        collaborating.company.name
                    ),
                    color = black,
                    style = MaterialTheme.typography.button,
                    fontWeight = FontWeight.Normal,
                )
            }
        }
        // The 16dp end padding matches the avatar box's 16dp start padding, so the row is inset
        // equally on both sides.
        Icon(
            painter = painterResource(id = R.drawable.ic_next),
            contentDescription = "Next icon",
            modifier = Modifier
                .padding(start = 8.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
        )
    }
}

/**
 * The preview passes a company and a null `collaborating`, which exercises the badge and role line
 * from `company`. Its null picture exercises the local avatar, and the empty trailing lambda makes
 * taps do nothing.
 */
@Preview
@Composable
fun ProfileHeaderPreview() {
    Terminal1Theme {
        ProfileHeader(Collaborator(
            token = "",
            firstName = "Jane",
            lastName = "Doe",
            occupation = null,
            phone = null,
            country = Country(code = "MX", name = "México", flag = "", dial = "+52"),
            isPublic = false,
            canCreateCompany = false,
            hasCompany = true,
            availablePoints = 0,
            isTermsAccepted = true,
            isExternal = false,
            picture = null,
            id = 1234,
            email = "jane.doe@mail.example",
        ), Company(
            about = "",
            country = "MX",
            isPublic = false,
            name = "Example Company",
            id = 12345,
            logo = ""
        ), null
        ) {

        }
    }
}
