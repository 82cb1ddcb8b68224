/*
 * Renders received invitations as cards in a list. InvitationItemCombinedList gates on isReceived
 * and passes the invitation to ReceivedCard. ReceivedCard reads start, thinReservation and
 * building from it and stacks three lines in a padded, full-width card: the greyed time, the bold
 * title, then an icon row.
 */
package mx.telsalix.terminal1.ui.screens.invitations.received

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.util.invitationFormat
import mx.telsalix.terminal1_connection.model.ReceivedInvitation

/** One row of the received list; only received invitations come in this form. */
@Composable
fun InvitationItemCombinedList(invitation: ReceivedInvitation, isReceived: Boolean) {
    // When isReceived is false nothing is emitted, so the row takes no space in the list.
    if (isReceived) ReceivedCard(invitation)
}

/** Card for one received invitation: start time, space and building, laid out as InvitationCard. */
@Composable
fun ReceivedCard(invitation: ReceivedInvitation) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = invitation.start.invitationFormat(),
                color = greyDark,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.button
            )
            // The title prefers the reserved space's name. If there is no thin reservation, or it
            // has no space, it falls back to the building name, which then shows twice, here and
            // in the row below.
            Text(
                text = invitation.thinReservation?.space?.name ?: invitation.building.name,
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1
            )
            // The icon and building name are centred vertically so the icon lines up with the
            // text.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(R.drawable.ic_building),
                    contentDescription = "Building icon",
                    modifier = Modifier.padding(end = 4.dp)
                )
                Text(
                    text = invitation.building.name,
                    color = greyDark,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}
