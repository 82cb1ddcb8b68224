/*
 * Draws the amenities section heading of a reservation detail list as a lazy-list item: a divider,
 * then a fixed subtitle, in a column inset 16 dp on both sides. It takes the whole API result but
 * works only with a successful one, so callers must show it only after loading has succeeded.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1_connection.model.ReservationDetail

@Composable
internal fun LazyItemScope.ReservationDetailAmenitiesItem(
    detail: APIResult<ReservationDetail>,
) {
    // Precondition: detail must be an APISuccess; any other result makes this cast throw a
    // ClassCastException.
    val reservationDetail = (detail as APISuccess).data
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 16 dp vertical padding leaves space above and below the divider, separating this
        // section from the item before it.
        Divider(Modifier.padding(vertical = 16.dp))
        // The space type is read, but the title is the same for every type
        reservationDetail.space.type
        Text(
            text = stringResource(R.string.amenities_inside_office),
            color = black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1
        )
    }
}
