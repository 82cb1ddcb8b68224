/*
 * Draws one tappable directory entry for a PublicCompany: a logo at the left, then a column with
 * the name, phone and site, then an arrow icon at the right edge. Any tap on the card calls the
 * caller's action, so the card itself never handles navigation. Phone and site are optional and
 * only take space when non-null, while a null logo changes the image background instead of hiding
 * the image slot.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneLight
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1_connection.model.PublicCompany

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CompanyCard(
    company: PublicCompany,
    action: () -> Unit
) {
    // Padding is applied twice, 8dp vertically and then 16dp horizontally. Stacked cards therefore
    // sit 16dp apart and 16dp in from the screen edges.
    Card(
        onClick = { action() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo may be null. The slot keeps its 136dp size either way, and the background
            // below switches to boneLight so an empty slot still shows as a block.
            val imageUrl = company
                .logo

            val context = LocalContext.current
            // ContentScale.Fit keeps the logo's aspect ratio inside the 136dp square, so a
            // non-square logo leaves white bands visible around it.
            AsyncImage(
                model = ImageRequest.Builder(context).data(imageUrl).crossfade(true).build(),
                contentDescription = stringResource(id = R.string.Terminal1),
                modifier = Modifier
                    .size(136.dp)
                    .background(if (imageUrl != null) white else boneLight),
                contentScale = ContentScale.Fit,
            )
            // The same value pads the text column's start and the arrow's end, so the gap after
            // the logo matches the margin after the arrow.
            val paddingInitial: Dp = 16.dp

            // This column is the only weighted child of the row, so it takes all the width the
            // image and icon leave over. That pushes the icon to the far right.
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(start = paddingInitial),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long company names are cut to two lines with an ellipsis so every card keeps a
                // bounded height.
                Text(
                    text = company.name,
                    color = black,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.subtitle2
                )

                // When phone is null, the whole icon-and-number row is left out rather than shown
                // empty.
                if (company.phone != null) {
                    Row(verticalAlignment = Alignment.Top) {
                        Image(painter = painterResource(R.drawable.ic_phone),
                            contentDescription = "Phone icon",
                            modifier = Modifier.padding(end = 4.dp)
                        )
                        Text(
                            text = company.phone ?: "-",
                            color = black,
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.body2
                        )
                    }
                }

                // The site line appears only when site is non-null. It uses the smaller caption
                // style and is also capped at two lines.
                if (company.site != null ) {
                    Text(
                        text = company.site ?: "",
                        color = black,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
            // The arrow's end padding reuses paddingInitial, so the arrow sits 16dp in from the
            // card's right edge.
            Icon(painter = painterResource(id = R.drawable.ic_next),
                contentDescription = "Next icon",
                modifier = Modifier.padding(start = 8.dp, end = paddingInitial)
            )
        }
    }

}

@Preview(showSystemUi = true)
@Composable
fun CompanyCardPreview() {

    Terminal1Theme {
    }
}
