package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.Orange
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * The clickable Card overload is experimental in Material, so this opt-in is required to call it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FastBookingCard(action: () -> Unit) {
    // The padding is applied before the card's background, so 16dp at the sides and 32dp above and
    // below lie outside the orange card.
    Card(
            onClick = action,
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 32.dp),
            shape = MaterialTheme.shapes.large,
            backgroundColor = Orange
    ) { FastBookingCardContent() }
}

@Preview
@Composable
fun PreviewFastBookingCard() {
    Terminal1Theme { PreviewFastBookingCardContent() }
}
