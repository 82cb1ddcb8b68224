/*
 * Draws one row of building amenities inside a lazy list, with the caller passing the item scope
 * and row index to the invoke operator. Each inner list in items is one row. Each amenity shows
 * its remote icon, or a bundled fallback drawable when it has none, beside its name.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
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
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1_connection.model.BuildingAmenity

// Renders one row of amenities, each taking half of the list width.
internal class AmenitiesItemContent(
    private val items: List<List<BuildingAmenity>>,
) {
    /**
     * Takes the LazyItemScope explicitly so the child modifiers can size themselves against the
     * lazy list's parent width rather than this row's width.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must be within the bounds of items; an empty inner list yields an empty padded
        // row.
        val rowItems = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            rowItems.forEach { amenity ->
                Row(
                    modifier = with(scope) {
                        // fillParentMaxWidth(0.50f) sizes each cell from the lazy list's width,
                        // not the Row's, so on a 360 dp-wide list each cell is 180 dp wide.
                        Modifier
                            .padding(top = 12.dp)
                            .fillParentMaxWidth(0.50f)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null icon falls through to the local drawable, so every amenity gets an
                    // image slot of the same 20 dp size.
                    if (amenity.icon != null) {
                        // Coil loads the icon asynchronously from whatever data the icon holds and
                        // crossfades it in once it arrives.
                        val imageRequest = ImageRequest.Builder(LocalContext.current)
                            .data(amenity.icon)
                            .crossfade(true)
                            .build()
                        AsyncImage(
                            model = imageRequest,
                            contentDescription = stringResource(R.string.Terminal1),
                            modifier = Modifier.size(20.dp).padding(end = 4.dp),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        val painter = painterResource(id = R.drawable.ic_space)
                        Image(painter = painter, contentDescription = "Credits icon", modifier = Modifier.size(20.dp).padding(end = 4.dp))
                    }
                    Text(
                        text = amenity.name,
                        color = Black,
                        fontWeight = FontWeight.Light,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    }
}
