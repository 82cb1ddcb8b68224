/*
 * Draws one payment card as a full-width tappable row: a card image, a label built from the brand
 * and last four digits, a trailing next arrow, and a divider underneath. Tapping anywhere in the
 * row calls the caller's action. A preview renders it inside the app theme with sample data.
 */
package mx.telsalix.terminal1.ui.screens.profile.methods

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import mx.telsalix.terminal1.util.cardImage
import mx.telsalix.terminal1_connection.model.PaymentMethod

@Composable
fun CardCell(card: PaymentMethod, action: () -> Unit) {
    // The click handler sits on the outer column, so taps on the divider strip also trigger the
    // action, not just taps on the row contents.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable { action() }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(card.cardImage()),
                contentDescription = "Avatar icon",
                modifier = Modifier.padding(horizontal = 16.dp).size(48.dp)
            )
            // As the only weighted child, this column takes all the width left after the
            // fixed-size image and icon, which pushes the arrow to the right edge.
            Column(modifier = Modifier.weight(2f)) {
                Text(
                    text = stringResource(R.string.card_name_cell, card.brand.replaceFirstChar { it.uppercase() }, card.last4),
                    color = black, fontWeight = FontWeight.Normal, style = MaterialTheme.typography.body1
                )
            }
            Icon(
                painter = painterResource(R.drawable.ic_next),
                contentDescription = "Next icon",
                modifier = Modifier.padding(start = 8.dp, end = 16.dp)
            )
        }
        // The divider is inset 16dp on each side, so it lines up with the image's horizontal
        // padding.
        Divider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

@Preview(showBackground = true)
@Composable
fun CardCellPreview() {
    // The action is an empty lambda, so tapping the previewed row does nothing.
    Terminal1Theme { CardCell(PaymentMethod("1", "visa", "MX", "12", "2055", "1234", false), {}) }
}
