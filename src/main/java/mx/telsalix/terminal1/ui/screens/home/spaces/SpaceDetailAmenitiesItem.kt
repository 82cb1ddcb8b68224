/*
 * Renders a space detail screen's amenities heading as a lazy-list item. It also provides a helper
 * that lays out a given list of amenities in one horizontal row. The heading's wording depends on
 * whether the loaded space is an office.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.AmenityCell
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1_connection.model.Amenity
import mx.telsalix.terminal1_connection.model.SpaceDetail
import mx.telsalix.terminal1_connection.model.SpaceType

/**
 * Holds the loaded detail result. It must already be an APISuccess by the time invoke runs,
 * because the heading reads the space type through a cast.
 */
class SpaceDetailAmenitiesItem(private val detail: APIResult<SpaceDetail>) {
    @Composable
    operator fun invoke(context: LazyItemScope) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp)
                .fillMaxWidth()
        ) {
            // Office spaces get the inside-office title, and every other SpaceType falls to the
            // conference title.
            Text(
                text = stringResource(
                    if ((detail as APISuccess<SpaceDetail>).data.type == SpaceType.Office) R.string.amenities_inside_office
                    else R.string.amenities_inside_conference
                ),
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.SemiBold,
                color = Black
            )
        }
    }
}

/**
 * One row of the space's amenities, two to a row as the screen splits them.
 */
@Composable
internal fun AmenityRow(amenities: List<Amenity>) {
    Row(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
        // Cells go left to right in list order with no wrapping, so the caller decides how many
        // share a row. An empty list yields an empty padded row.
        amenities.forEach { AmenityCell(it) }
    }
}
