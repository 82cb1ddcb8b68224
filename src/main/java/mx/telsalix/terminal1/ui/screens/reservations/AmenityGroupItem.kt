/*
 * Draws one lazy-list entry whose element is a list of amenities, placing each amenity as an icon
 * followed by its name. The instance holds all entries, and invoke picks one by index, so a lazy
 * item builder must call it with both its item scope and that index. An amenity's icon is loaded
 * from its icon data when present; otherwise a bundled drawable is shown.
 */
package mx.telsalix.terminal1.ui.screens.reservations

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
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1_connection.model.Amenity

// Renders one group of amenities as a row; each amenity takes half of the parent's width.
class AmenityGroupItem(private val items: List<Any>) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Precondition: index must be within items, and the element there must be a list of
        // Amenity. The cast cannot check element types, so a wrong element type fails only when el
        // is used.
        val amenities = items[index] as List<Amenity>
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (el in amenities) {
                Row(
                    modifier = with(itemScope) {
                        Modifier
                            .padding(top = 12.dp)
                            .fillParentMaxWidth(.5f)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (el.icon != null) {
                        // The context is read only on this branch, because only the image request
                        // builder needs it.
                        val context = LocalContext.current
                        // Coil fetches the icon asynchronously with a crossfade. The 4dp end
                        // padding sits inside the 20dp size, which leaves a gap before the name.
                        AsyncImage(
                            ImageRequest.Builder(context)
                                .data(el.icon)
                                .crossfade(true)
                                .build(),
                            stringResource(id = R.string.Terminal1),
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .size(20.dp)
                                .padding(end = 4.dp),
                        )
                    } else {
                        // Same size and padding as the loaded icon, so names line up whichever
                        // branch runs.
                        Image(
                            painterResource(R.drawable.ic_space),
                            contentDescription = "Credits icon",
                            modifier = Modifier
                                .size(20.dp)
                                .padding(end = 4.dp)
                        )
                    }
                    Text(
                        text = el.name,
                        color = black,
                        style = MaterialTheme.typography.body2,
                        fontWeight = FontWeight.Light,
                    )
                }
            }
        }
    }
}
