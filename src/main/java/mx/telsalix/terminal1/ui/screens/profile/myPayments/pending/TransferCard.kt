/*
 * Renders a full-width, flat notice card with a black-tinted info icon beside a bold title and a
 * lighter message line, on a background color the caller picks (ErrorLight by default); the
 * preview shows it inside the app theme.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.ErrorLight
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * Only the card background follows color; the icon tint and both text colors stay fixed whatever
 * background is passed.
 */
@Composable
fun TransferCard(
    title: String,
    message: String,
    color: Color = ErrorLight
) {

    // Padding comes after fillMaxWidth, so the 16dp insets the card from its parent's edges rather
    // than padding its content; zero elevation leaves it without a shadow.
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp), backgroundColor = color, elevation = 0.dp) {
        // Vertical centering keeps the icon level with the middle of the two-line text block
        // rather than its top.
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A platform drawable is used and tinted black, so its look does not depend on its own
            // colors; the end padding separates it from the text.
            Image(
                painter = painterResource(id = android.R.drawable.ic_menu_info_details),
                contentDescription = "Search image",
                modifier = Modifier.padding(end = 16.dp),
                colorFilter = ColorFilter.tint(color = Color. Black)
            )
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment. Start
            ) {
                // Title pairs body2 with bold and the message pairs the smaller caption with light
                // weight, giving two visual levels.
                Text(
                    text = title,
                    color = GreyDark,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                Text(
                    text = message,
                    color = GreyDark,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }

}
@Preview(showBackground = true)
@Composable
fun TransferCardPreview() {

    // The theme wrapper makes MaterialTheme.typography resolve to the app's styles in the preview.
    Terminal1Theme {
        // An empty message previews the card with only the title showing.
        TransferCard("test","")
    }
}
