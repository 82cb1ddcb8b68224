/*
 * Draws one tappable service card: a white card with a thin border, holding an icon and then a
 * localized label. The caller gives a drawable id, a string id, which side of a pair the card sits
 * on, and a click callback. The side only changes the outer horizontal padding, and a tap anywhere
 * on the card runs the callback. A preview shows one left-side card inside the app theme.
 */
package mx.telsalix.terminal1.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.BoneDark
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.White

@Composable
fun ServiceButton(
    @DrawableRes image: Int,
    @StringRes title: Int,
    isLeftItem: Boolean,
    action: () -> Unit
) {

    // A left card gets 16dp start and 8dp end, and a right card gets 8dp start and 16dp end. Two
    // cards side by side then have 16dp at each screen edge and 8 + 8 = 16dp between them.
    val (startPadding, endPadding) = if (isLeftItem)
        16.dp to 8.dp
    else
        8.dp to 16.dp

    // Padding comes before clickable in the modifier chain, so the outer margin around the card
    // does not respond to taps.
    Card(
        Modifier
            .fillMaxWidth()
            .padding(
                start = startPadding,
                end = endPadding,
                top = 0.dp,
                bottom = 16.dp
            )
            .clickable { action() },
        shape = MaterialTheme.shapes.large,
        backgroundColor = White,
        border = BorderStroke(1.dp, BoneDark),
        elevation = 2.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 12.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {

            // The 8dp end padding keeps the icon apart from the label. The content description is
            // the same fixed text for every service.
            Image(
                painterResource(image),
                contentDescription = "Service Icon",
                Modifier
                    .padding(
                        top = 0.dp,
                        end = 8.dp,
                        bottom = 0.dp,
                        start = 0.dp
                    )
            )

            val id = title
            // The string id is resolved during composition. An id that does not resolve to a
            // string makes stringResource throw.
            Text(
                text = stringResource(id = id),
                style = MaterialTheme.typography.overline,
                textAlign = TextAlign.Left
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewServiceButton() {
    Terminal1Theme {
        // Passing true shows the left-side padding variant, and the empty lambda makes taps do
        // nothing.
        ServiceButton(R.drawable.insurance, R.string.insurer, true) { }
    }

}
