/*
 * Returns a lazy-list item lambda that renders the reservation's building section: a divider, the
 * building name formatted through a string resource, then a row pairing a building icon with the
 * street address. Nothing is drawn until the list composes the lambda, so the success cast is only
 * checked at that point.
 */
package mx.telsalix.terminal1.ui.screens.reservations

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
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1_connection.model.ReservationDetail

internal fun ReservationDetailBuildingItem(
    detail: APIResult<ReservationDetail>
): @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
        // The divider separates this section from the list item above it, and its vertical padding
        // spaces it from the name below.
        Divider(modifier = Modifier.padding(vertical = 16.dp))
        // The cast runs at composition time, so any non-success result throws ClassCastException
        // there; this item must only be added after a successful load.
        val success = detail as APISuccess<ReservationDetail>
        // The building name goes in as the format argument of location_name, so the wording around
        // it comes from the string resources.
        Text(
            text = stringResource(id = R.string.location_name, success.data.space.floor.building.name),
            color = black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1
        )
        // Centring vertically keeps the 24dp icon aligned with the address text even when the
        // address wraps onto several lines.
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_building),
                contentDescription = "Building icon",
                modifier = Modifier.padding(end = 16.dp).size(24.dp)
            )
            Text(
                text = success.data.space.floor.building.address,
                color = greyDark,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
