/*
 * Draws a tappable row, an add icon followed by a bold label, at the top-start of a column that
 * spans the full width, and calls the caller's action when the row is tapped. Only the row handles
 * taps; the surrounding column only positions it.
 */
package mx.telsalix.terminal1.ui.screens.invitations.newInvitation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

/**
 * The title default comes from stringResource at composition time. The horizontal value is in dp,
 * so the default 16 pads 16.dp on both the left and right.
 */
@Composable
fun AddContactButton(
    title: String = stringResource(R.string.invite),
    horizontal:Int = 16,
    action: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before clickable, so the horizontal padding sits outside the tap target.
        // The row wraps its content, so only the icon and label respond to taps.
        Row(
            modifier = Modifier
                .padding(horizontal = horizontal.dp, vertical = 0.dp)
                .clickable { action() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_circle_add),
                contentDescription = "Add icon",
                modifier = Modifier
                    .padding(end = 8.dp)
            )
            // The fixed black color replaces the theme's content color, and the bold weight
            // overrides the weight set by subtitle2.
            Text(
                text = title,
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AddContactButtonPreview() {
    Terminal1Theme {
    }
}
