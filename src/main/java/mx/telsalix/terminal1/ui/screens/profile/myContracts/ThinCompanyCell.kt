/*
 * Renders one company as a full-width list entry: a 48dp avatar at the left, the company name
 * beside it, and a divider below. A non-null logo is loaded asynchronously with a crossfade and
 * cropped to a circle. A null logo shows the bundled avatar drawable instead, unclipped.
 */
package mx.telsalix.terminal1.ui.screens.profile.myContracts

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
import mx.telsalix.terminal1_connection.model.ThinCompany

@Composable
fun ThinCompanyCell(
    company: ThinCompany,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The elvis branch runs only when logo is null, because the let block returns Unit,
            // which is never null.
            company.logo?.let {
                // The avatar drawable is shown as a placeholder while the logo loads. Crop scaling
                // plus the circle clip make a non-square logo fill the 48dp circle.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(it)
                        .crossfade(true)
                        .build(),
                    contentDescription = stringResource(R.string.Terminal1),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.img_avatar),
                    contentScale = ContentScale.Crop
                )
            } ?: run {
                // Unlike the loaded logo, this fallback is not clipped to a circle.
                Image(
                    painterResource(id = R.drawable.img_avatar),
                    contentDescription = "Avatar icon",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
                )
            }

            // This is the Row's only weighted child, so it takes all the width left after the
            // avatar. The factor 2 has no effect without another weighted sibling.
            Column(
                modifier = Modifier.weight(2f)
            ) {
                Text(
                    text = company.name,
                    color = black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        // The 16dp inset on each side makes the divider 32dp narrower than the row.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
