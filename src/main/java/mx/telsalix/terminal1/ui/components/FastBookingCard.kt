/*
 * Draws an orange, full-width card that runs the given action when tapped, with a white title, a
 * message and a trailing arrow. FastBookingCard supplies the click handling, outer margins and
 * shape, and hands the inner layout to FastBookingCardContent. The preview functions wrap the card
 * in the app theme with an empty action so its look can be checked in the design tool.
 */
package mx.telsalix.terminal1.ui.components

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Orange
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.White

/**
 * The clickable Card overload is experimental in Material, so it needs the opt-in. The padding
 * sits in the card's own modifier, so it becomes space outside the card.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FastBookingCard(action: () -> Unit) {
    Card(
            onClick = action,
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 32.dp),
            shape = MaterialTheme.shapes.large,
            backgroundColor = Orange
    ) { FastBookingCardContent() }
}

/**
 * The card's title and message in white, with an arrow at the end.
 */
@Composable
fun FastBookingCardContent() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column all the width the icon leaves free. The arrow stays
        // pinned to the end, and long text wraps instead of pushing the arrow off.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.fast_booking),
                color = White,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = stringResource(R.string.fast_booking_message),
                color = White,
                style = MaterialTheme.typography.button
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_next),
            contentDescription = "Next icon",
            tint = White
        )
    }
}

/**
 * This function has no Preview annotation. It shows only through PreviewFastBookingCard, which
 * supplies the theme.
 */
@Composable
fun PreviewFastBookingCardContent() {
    FastBookingCard {}
}

@Preview
@Composable
fun PreviewFastBookingCard() {
    Terminal1Theme { PreviewFastBookingCardContent() }
}
