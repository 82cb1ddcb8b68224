/*
 * Draws one clickable row of a memberships list from an AvailableSubscription: an icon, three
 * lines of text (plan name, users and renewal date) and a trailing arrow, with a divider below.
 * The whole cell, divider included, calls the caller's action when tapped. The text comes from the
 * planName, users and bookingFormat helpers, and the colours come from the app theme.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1.util.planName
import mx.telsalix.terminal1.util.users
import mx.telsalix.terminal1_connection.model.AvailableSubscription

@Composable
fun MembershipCell(
    membership: AvailableSubscription,
    action: () -> Unit
) {
    // The clickable modifier sits on the outer Column, so a tap anywhere in the row or on its
    // divider runs action.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { action() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16dp of padding on each side plus the 48dp icon means the text column starts
            // 80dp from the leading edge.
            Image(
                painter = painterResource(id = R.drawable.ic_memberships),
                contentDescription = "Avatar icon",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(48.dp)
            )
            // This is the only weighted child in the Row, so it takes all the width left after the
            // icon and the arrow. That pushes the arrow to the trailing edge; the value 2 only
            // matters against other weighted siblings.
            Column(
                modifier = Modifier
                    .weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = membership.planName(),
                    color = black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = membership.users(),
                    color = greyLight,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
                // A null currentPeriodEnd makes the safe call yield null, and the string template
                // then prints the word null after the renewal label.
                Text(
                    text = "${stringResource(id = R.string.renewal)} ${membership.currentPeriodEnd?.bookingFormat()}",
                    color = greyLight,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }
            // Unlike Image, Icon tints its painter with the current content colour by default.
            Icon(
                painter = painterResource(id = R.drawable.ic_next),
                contentDescription = "Next icon",
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp)
            )
        }
        // The 16dp horizontal inset matches the icon's horizontal padding.
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )

    }

}

@Preview
@Composable
fun MembershipCellPreview() {
    Terminal1Theme() {
    }
}
