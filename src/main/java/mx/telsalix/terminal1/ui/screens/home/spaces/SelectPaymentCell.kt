/*
 * Renders a tappable payment-method row for a list or form: a bold heading, then a row showing the
 * chosen card, a transfer option or a grey prompt, and a trailing chevron, with a divider below.
 * The displayed content comes only from the parameters, and a tap anywhere in the block calls the
 * supplied action.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.cardImage
import mx.telsalix.terminal1_connection.model.PaymentMethod

/**
 * A non-null method takes priority over spei, so spei only matters when method is null; with both
 * null or false, the prompt text is shown.
 */
@Composable
fun SelectPaymentCell(
    method: PaymentMethod?,
    spei: Boolean = false,
    action: () -> Unit
) {
    // Putting clickable on the Column makes the heading, the row and the divider one tap target
    // for action.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable(onClick = action)
    ) {
        Text(
            text = stringResource(id = R.string.payment_method),
            modifier = Modifier.padding(bottom = 8.dp),
            color = mx.telsalix.terminal1.ui.theme.black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Card branch: the icon comes from the method's cardImage resource, and the label
            // fills the card_name_cell string with the brand, first letter capitalised, and last4.
            if (method != null) {
                Image(
                    painter = painterResource(id = method.cardImage()),
                    contentDescription = "Card Icon",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp).size(48.dp)
                )
                // The 1f weight lets the label take all leftover width, which pushes the chevron
                // to the row's right edge.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(
                        id = R.string.card_name_cell,
                        method.brand.capitalize(),
                        method.last4
                    ),
                    color = mx.telsalix.terminal1.ui.theme.black,
                    style = MaterialTheme.typography.body2
                )
            } else {
                // Transfer branch: unlike the card icon, the spei image gets no fixed size, so it
                // draws at its resource's own size.
                if (spei) {
                    Image(
                        painter = painterResource(id = R.drawable.spei),
                        contentDescription = "Card Icon",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    )
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = R.string.transfer_method),
                        color = mx.telsalix.terminal1.ui.theme.black,
                        style = MaterialTheme.typography.body2
                    )
                } else {
                    // Placeholder text is greyRegular instead of black, marking that nothing has
                    // been chosen yet.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = R.string.select_payment_method),
                        color = mx.telsalix.terminal1.ui.theme.greyRegular,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
            // The chevron is drawn in every branch and tinted black.
            Image(
                painter = painterResource(id = R.drawable.ic_next),
                contentDescription = "Chevron Icon",
                colorFilter = ColorFilter.tint(mx.telsalix.terminal1.ui.theme.black)
            )
        }
        Divider(Modifier.padding(top = 8.dp))
    }
}

@Preview("select_payment_cell")
@Composable
fun PreviewSelectPaymentCell() {
    // The preview body is empty, so it renders only the theme and no cell.
    Terminal1Theme {
    }
}
