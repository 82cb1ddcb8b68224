/*
 * Draws one profile menu row and a preview of it inside the app theme. ProfileSection takes a
 * label, a drawable resource id and a click callback, and hands each tap to the caller.
 */
package mx.telsalix.terminal1.ui.screens.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.greyDark

/**
 * One tappable row: the section icon, the title, then a fixed chevron. onClick runs on every tap.
 */
@Composable
fun ProfileSection(
    title: String,
    @DrawableRes drawable: Int,
    onClick: () -> Unit
) {
    // Because clickable comes after padding, the 16dp side margins lie outside the tap area. The
    // whole remaining width responds to a tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp, horizontal = 16.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp end padding is the only gap between the section icon and the title.
        Icon(
            painter = painterResource(id = drawable),
            contentDescription = "Section icon",
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
        )
        // weight(1f) gives the title all leftover width, which pushes the chevron to the far
        // right. Its 8dp vertical padding sets the row's height, since the Row adds none.
        Text(
            text = title,
            modifier = Modifier
                .padding(vertical = 8.dp, horizontal = 0.dp)
                .weight(1f),
            color = greyDark,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body1
        )
        // The chevron always uses ic_next, whatever drawable the caller passes.
        Icon(
            painter = painterResource(id = R.drawable.ic_next),
            contentDescription = "Next icon"
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ProfileSectionPreview() {
    Terminal1Theme {
        val rememberNavController = rememberNavController()
        // The trailing lambda fills onClick, so taps in the preview do nothing.
        ProfileSection(
            title = stringResource(id = R.string.active),
            drawable = R.drawable.ic_notification
        ) { }
    }
}
