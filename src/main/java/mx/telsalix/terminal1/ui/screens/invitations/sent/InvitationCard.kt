/*
 * Renders one sent invitation as a tappable card showing its formatted start time, the guest's
 * name, and the space and building, with a trailing arrow icon. Tapping anywhere on the card calls
 * the supplied action. The card only reads fields of the Invitation and keeps no state of its own.
 */
package mx.telsalix.terminal1.ui.screens.invitations.sent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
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
import mx.telsalix.terminal1_connection.model.Invitation

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InvitationCard(invitation: Invitation, action: () -> Unit) {
    // Both values stay null when the reservation, its space or the building is absent, and they
    // fall back to empty text further down.
    val spaceName = invitation.thinReservation?.space?.name
    val location = invitation.building?.name
    Card(
        onClick = action, modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(2F) is the only weight in this Row, so the column takes all the width the
            // trailing icon leaves, whatever the number.
            Column(
                modifier = Modifier
                    .weight(2F)
                    .padding(start = 16.dp)
            ) {
                Text(
                    text = invitation.start.invitationFormat(),
                    color = greyDark,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )

                // Missing name parts become empty strings, so a first name "A" with a null last
                // name shows "A ", and both null show a single space.
                Text(
                    "${invitation.firstName ?: ""} ${invitation.lastName ?: ""}",
                    color = black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(R.drawable.ic_building),
                        contentDescription = "Building icon",
                        modifier = Modifier.padding(end = 4.dp)
                    )
                    // The bar always shows. Space "S" and building "B" give "S |  B" with two
                    // spaces after the bar, and both null give " |  ".
                    Text(
                        "${spaceName ?: ""} | " + " ${location ?: ""}",
                        modifier = Modifier.padding(top = 2.dp),
                        color = greyDark,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.button
                    )
                }
            }
            // The arrow has no click handler of its own, so taps on it reach the card's onClick.
            Icon(
                painterResource(R.drawable.ic_next),
                contentDescription = "Next icon",
                modifier = Modifier.padding(end = 16.dp)
            )
        }
    }
}
