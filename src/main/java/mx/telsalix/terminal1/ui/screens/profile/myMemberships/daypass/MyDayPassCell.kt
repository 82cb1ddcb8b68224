/*
 * Renders one ThinDayPass as a full-width tappable cell: an icon, a text column with the building
 * name and the formatted admission date, a trailing arrow, and an inset divider below. Every tap
 * on the cell goes to onClick, and the cell keeps no state of its own.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships.daypass

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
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
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1_connection.model.ThinDayPass

/** A day pass in the memberships list, laid out like MembershipCell: its building and admission date. */
@Composable
fun MyDayPassCell(
    dayPass: ThinDayPass,
    onClick: () -> Unit
) {
    // The clickable modifier is on the outer Column, so the padding and the divider also take
    // taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 12dp vertical padding sits inside the clickable area, so it adds to the touch
        // target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_memberships),
                contentDescription = "Day pass icon",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(48.dp)
            )
            // This is the row's only weighted child, so it takes all the width the icon and arrow
            // leave over, whatever the weight value.
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null building gives an empty name, so the text is the day pass label followed
                // by one trailing space.
                Text(
                    text = "${stringResource(id = R.string.daypass)} ${dayPass.building?.name ?: ""}",
                    color = black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
                // bookingFormat runs only when fromDate is non-null; a null date shows "-"
                // instead.
                Text(
                    text = "${stringResource(id = R.string.admission_date)}: ${dayPass.fromDate?.bookingFormat() ?: "-"}",
                    color = greyLight,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }
            // Unlike the Image above, which keeps the drawable's own colours, Icon tints the arrow
            // with the current content colour.
            Icon(
                painter = painterResource(id = R.drawable.ic_next),
                contentDescription = "Next icon",
                modifier = Modifier.padding(start = 8.dp, end = 16.dp)
            )
        }
        // The divider is inset 16dp on both sides, so it stops short of the screen edges.
        Divider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}
