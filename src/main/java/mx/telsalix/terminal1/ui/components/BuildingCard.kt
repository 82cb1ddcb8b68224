/*
 * Draws a fixed-size clickable card for one building by stacking layers in a Box: a light grey
 * base, the building's first picture stretched over it, an optional translucent "coming soon"
 * overlay with a top banner, and the name and distance text at bottom-left. A preview renders the
 * card inside the app theme with buildings supplied by BuildingProvider.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.LocationDetails
import mx.telsalix.terminal1.ui.theme.GreyLightest
import mx.telsalix.terminal1.ui.theme.GreyRegular
import mx.telsalix.terminal1.ui.theme.Info
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.White
import mx.telsalix.terminal1.util.BuildingProvider
import mx.telsalix.terminal1.util.distance
import mx.telsalix.terminal1_connection.model.Building

/**
 * Tapping anywhere on the card invokes action; details is only handed to the distance helper, so
 * the default null still produces a distance line.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BuildingCard(
    building: Building,
    details: LocationDetails? = null,
    action: () -> Unit
) {
    // Padding comes after the size modifiers, so the 24dp gap is taken from the 160dp width: the
    // visible card is 136 by 224dp with empty space to its right, spacing cards in a row.
    Card(
        onClick = { action() },
        modifier = Modifier
            .width(160.dp)
            .height(224.dp)
            .padding(end = 24.dp),
        shape = MaterialTheme.shapes.medium
    ) {
        // Children draw in declaration order, each over the previous one; BottomStart places only
        // the non-filling text column, because the other layers fill the whole box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(GreyRegular),
            contentAlignment = Alignment.BottomStart
        ) {
            // This layer fills the card with the light grey colour, which stays visible when there
            // is no picture or while the image is still loading.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(GreyLightest),
                contentAlignment = Alignment.TopStart
            ) {
                // Only the first picture is shown; an empty list leaves just the grey layer.
                if (building.pictures.isNotEmpty()) {
                    // FillBounds stretches the image to the card's shape without keeping its
                    // aspect ratio, and crossfade fades it in once loaded.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(building.pictures[0].picture)
                            .crossfade(true)
                            .build(),
                        contentDescription = stringResource(R.string.Terminal1),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
            // Comparing with true treats a null availableSoon the same as false, so no overlay is
            // drawn.
            if (building.availableSoon == true) {
                // Tints the whole picture with Info at 30% opacity, while the column below is a
                // solid Info strip across the top holding the label.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Info.copy(alpha = 0.3f)),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Info),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.coming_soon),
                            color = White,
                            modifier = Modifier.padding(vertical = 8.dp),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.overline
                        )
                    }
                }
            }
            // Declared last so the name and distance stay readable above the picture and any
            // overlay, inset 12dp from the bottom-left corner.
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = building.name,
                    color = White,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.subtitle1
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_location),
                        contentDescription = "Location Icon",
                        modifier = Modifier.padding(top = 2.dp)
                    )
                    // When distance returns null, orEmpty passes an empty argument so the
                    // formatted string is still built rather than failing.
                    Text(
                        text = stringResource(
                            id = R.string.distance,
                            building.distance(details).orEmpty()
                        ),
                        modifier = Modifier.padding(start = 8.dp),
                        color = White,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
    }
}

/**
 * Renders one preview card for each building the provider yields.
 */
@Preview
@Composable
fun PreviewBuildingCard(
    @PreviewParameter(BuildingProvider::class) building: Building
) {
    Terminal1Theme {
        // The trailing lambda fills the action parameter with a no-op, and details keeps its null
        // default.
        BuildingCard(building) {}
    }
}
