/*
 * Draws one tappable row for choosing a saved payment card: the brand icon, the capitalized brand
 * with the last four digits, and a radio button, with a divider below. The caller owns the
 * selection and passes it in as isSelected. The whole row and the radio button both call the same
 * action. The preview connects that action to a remembered flag.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.util.Locale
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.cardImage
import mx.telsalix.terminal1_connection.model.PaymentMethod

/**
 * Stateless: it shows isSelected as given and never changes it, so the caller must update its own
 * state inside action for the radio button to change.
 */
@Composable
fun SelectableCardCell(card: PaymentMethod, isSelected: Boolean, action: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = action),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(card.cardImage()),
                contentDescription = "Card icon",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(48.dp)
            )
            // weight(2f) gives this column the width left after the 48 dp icon and the radio
            // button, which pushes the radio button to the right edge.
            Column(
                Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first character is uppercased, using Locale.ROOT so the result does not
                // depend on the device language; "visa" becomes "Visa", and an empty brand stays
                // empty.
                val cardName = card.brand.replaceFirstChar { it.uppercase(Locale.ROOT) }
                Text(
                    text = stringResource(R.string.card_name_cell, cardName, card.last4),
                    color = black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
            }
            // The radio button handles its own taps, so it gets action too, giving the same result
            // as tapping the row.
            RadioButton(selected = isSelected, onClick = action)
        }
        Divider(
            Modifier.padding(horizontal = 16.dp)
        )
    }
}

@Composable
@Preview
fun SelectableCardCellPreview() {
    Terminal1Theme {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // remember keeps the flag across recompositions, so each tap flips the preview's
            // selection.
            var selected by remember { mutableStateOf(false) }
            val card = remember { PaymentMethod("pm_1", "visa", "MX", "12", "2030", "4242", true) }
            SelectableCardCell(card, selected) { selected = !selected }
        }
    }
}
