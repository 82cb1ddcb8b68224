/*
 * Renders one company row in a contracts list: a 48dp logo or fallback avatar, the company name
 * and a checkbox, with a divider below. The checkbox state comes only from the parameters: it is
 * ticked when companyOwnerId matches this company's id. Tapping it calls action without the new
 * checked value, so the caller must update companyOwnerId for the tick to change.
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
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.BoneDark
import mx.telsalix.terminal1_connection.model.Company

@Composable
fun ContractCompanyCell(company: Company, companyOwnerId: Int?, action: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null logo skips the image request and shows the bundled avatar. A non-null logo
            // goes to Coil, which shows img_avatar as a placeholder while loading.
            if (company.logo != null) {
                // The context is read during composition because ImageRequest.Builder needs it to
                // build the request.
                val context = LocalContext.current
                val imageRequest = ImageRequest.Builder(context)
                    .data(company.logo)
                    .crossfade(true)
                    .build()
                // Clip is applied after size, so the loaded logo is cropped into a 48dp circle,
                // and ContentScale.Crop fills that circle without stretching.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = stringResource(id = R.string.Terminal1),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.img_avatar),
                    contentScale = ContentScale.Crop
                )
            } else {
                // The fallback avatar is not clipped, so it keeps the drawable's own shape while
                // matching the logo's padding and size.
                Image(
                    painter = painterResource(id = R.drawable.img_avatar),
                    contentDescription = "Avatar icon",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                )
            }
            // As the only weighted child, this column takes all width left after the image and
            // checkbox, which pushes the checkbox to the row's end.
            Column(
                modifier = Modifier.weight(2F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = company.name,
                    color = Black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
            }

            // Example: with companyOwnerId 5, only the row whose company.id is 5 is ticked; with
            // null, no row is ticked. The Boolean passed to onCheckedChange is ignored.
            Checkbox(
                checked = companyOwnerId != null && company.id == companyOwnerId,
                onCheckedChange = { action() },
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        end = 16.dp
                    ),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = BoneDark
                )
            )
        }
        // The divider is inset 16dp on each side, matching the image's horizontal padding.
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
    }
}
