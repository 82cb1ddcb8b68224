/*
 * Draws one full-width, tappable payment option row with the transfer icon, the transfer label and
 * a radio button, followed by a divider. The cell keeps no state of its own. Selection comes in as
 * isSelected, and every tap goes to the caller's action.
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
import androidx.compose.material.RadioButton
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
 * Because isSelected is only read, the radio changes only when the caller updates its own state
 * inside action and recomposes.
 */
@Composable
fun SelectableSPEICell(isSelected: Boolean, action: () -> Unit) {
    // The click target is the outer Column, so taps on the divider strip also fire action.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = action)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.spei),
                contentDescription = "Avatar icon",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(48.dp)
            )
            // This is the only weighted child, so it takes all width left after the fixed 48dp
            // icon and the radio button.
            Column(modifier = Modifier.weight(2f)) {
                Text(
                    text = stringResource(id = R.string.transfer_payment),
                    color = black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
            }
            // This button gets the same action as the row, so tapping the radio or the row has the
            // same effect.
            RadioButton(selected = isSelected, onClick = action)
        }
        // The 16dp inset matches the icon's horizontal padding.
        Divider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

@Preview(showBackground = true)
@Composable
fun SelectableCardCellPreview() {
    Terminal1Theme {

    }
}
