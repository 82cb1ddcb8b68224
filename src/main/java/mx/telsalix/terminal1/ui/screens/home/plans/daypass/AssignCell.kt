/*
 * Shows a day-pass section: a heading, a tappable "add pass" row and a horizontal strip of
 * overlapping avatars, one for each invitation. Data enters only through the invitation list, and
 * the tap leaves only through the addPasses callback, so the screen holds no state of its own.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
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
import mx.telsalix.terminal1.ui.screens.invitations.newInvitation.AvatarCell
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1_connection.model.DayPassInvitation

/**
 * The caller owns both the list and what a tap does. With the default empty list, the heading and
 * add row still render and the avatar strip is simply empty.
 */
@Composable
fun AssignCell(invitations: List<DayPassInvitation> = listOf(), addPasses: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.buy_extra_passes),
            color = black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1
        )
        // Padding comes before clickable, so the 16 dp above and the 8 dp below sit outside the
        // tap area. Only the icon and label call addPasses.
        Row(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .clickable { addPasses() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_circle_add),
                contentDescription = "Add icon",
                modifier = Modifier.padding(end = 8.dp)
            )
            Text(
                text = stringResource(R.string.add_pass),
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle2
            )
        }
        // Negative spacing makes the avatars overlap
        LazyRow(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy((-16).dp)
        ) {
            // The strip builds items by index, one avatar per list entry. For example, three
            // invitations give three avatars, each drawn 16 dp over its left neighbour.
            items(invitations.size) { index ->
                val invitation = invitations[index]
                AvatarCell(picture = null)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AssignCellPreview() {
    Terminal1Theme {
    }
}
