/*
 * Draws the location block of a space detail screen as a lazy-list item: a divider, a heading
 * naming the building, and a row pairing a building icon with the address. Both texts are read
 * from the floor's building inside the loaded detail, so the block can only be built once loading
 * has succeeded.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1_connection.model.SpaceDetail

class SpaceDetailLocationItem(private val detail: APIResult<SpaceDetail>) {
    @Composable
    operator fun invoke(context: LazyItemScope) {
        // Cast once and reused by both texts below; the caller has to ensure the detail is already
        // an APISuccess.
        val spaceDetail = (detail as APISuccess<SpaceDetail>)
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        ) {
            // Vertical padding separates the divider from the content above it and from the
            // heading below.
            Divider(
                modifier = Modifier.padding(vertical = 16.dp)
            )
            // The building name is passed as the format argument of the location_name string
            // resource.
            Text(
                text = stringResource(
                    R.string.location_name,
                    spaceDetail.data.floor.building.name
                ),
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.SemiBold,
                color = Black
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 8.dp)
            ) {
                // End padding keeps a fixed 16dp gap between the 24dp icon and the address, which
                // the row centers vertically against it.
                Image(
                    painter = painterResource(id = R.drawable.ic_building),
                    contentDescription = "Building icon",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(24.dp)
                )
                // The address is shown exactly as stored, in light grey body text.
                Text(
                    text = spaceDetail.data.floor.building.address,
                    style = MaterialTheme.typography.body2,
                    fontWeight = FontWeight.Light,
                    color = GreyDark
                )
            }
        }
    }
}
