/*
 * Renders one alliance company as a clickable Material card: a 64dp logo loaded asynchronously
 * with Coil, a bold orange discount line, then the company name. The card holds no state and reads
 * only the PublicAllianceCompany passed in. Each tap anywhere on its surface calls the caller's
 * action. A preview shows a sample company inside the app theme.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyLightest
import mx.telsalix.terminal1.ui.theme.Orange
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.discount
import mx.telsalix.terminal1_connection.model.PublicAllianceCompany

/**
 * The opt-in is needed because the clickable Card overload, the one taking onClick, is marked
 * experimental in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AllianceCard(alliance: PublicAllianceCompany, action: () -> Unit) {
    // The two padding calls give 8dp on every side, outside the card's shape, so they space
    // neighbouring cards apart rather than padding the content.
    Card(
        onClick = action,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .padding(horizontal = 8.dp),
        shape = MaterialTheme.shapes.small
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed 64dp size plus clip and grey background keep a rounded grey square in
            // place while the logo loads, or if it never loads.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(GreyLightest)
            ) {
                // The request is built during composition from the composition's Context, and
                // crossfade fades the logo in once it arrives.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(alliance.logo)
                    .crossfade(true)
                    .build()
                // Crop fills the whole square and trims any overflow instead of letterboxing, and
                // the enclosing Box's clip rounds whatever is drawn.
                AsyncImage(
                    model = request,
                    contentDescription = stringResource(R.string.Terminal1),
                    modifier = Modifier
                        .size(64.dp)
                        .background(GreyLightest)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            }
            // The value from alliance.discount() is passed as the format argument of the
            // alliance_discount string resource.
            Text(
                text = stringResource(R.string.alliance_discount, alliance.discount()),
                style = MaterialTheme.typography.button,
                fontWeight = FontWeight.Bold,
                color = Orange,
                modifier = Modifier
                    .padding(top = 16.dp),
                textAlign = TextAlign.Center
            )
            // maxLines = 2 keeps long names from stretching the card's height.
            Text(
                text = alliance.name,
                style = MaterialTheme.typography.overline,
                fontWeight = FontWeight.Normal,
                color = Black,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }
    }
}

@Preview
@Composable
fun AllianceCardPreview() {
    Terminal1Theme {
        // The empty trailing lambda is the action, so taps do nothing in the preview.
        AllianceCard(
            alliance = PublicAllianceCompany(
                id = 1,
                name = "Sample",
                logo = ""
            )
        ) {

        }
    }
}
