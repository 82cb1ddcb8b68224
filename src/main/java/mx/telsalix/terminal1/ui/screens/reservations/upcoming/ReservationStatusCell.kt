/*
 * Renders one labelled status entry for the upcoming reservations screen: a semi-bold title above
 * a light body message, followed by a divider that separates it from the next entry, plus a themed
 * preview.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.orange

/**
 * The color argument tints only the title and defaults to orange. The message is always drawn in
 * black, so callers cannot restyle it.
 */
@Composable
fun ReservationStatusCell(title: String, message: String, color: Color = orange) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = color,
            style = MaterialTheme.typography.subtitle1,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = message,
            color = black,
            style = MaterialTheme.typography.body2,
            fontWeight = FontWeight.Light
        )
        // Vertical padding puts 16 dp above and below the divider line, so stacked cells end up 32
        // dp apart around each rule.
        Divider(modifier = Modifier.padding(vertical = 16.dp, horizontal = 0.dp))
    }
}

@Preview(showBackground = true)
@Composable
fun ReservationStatusCellPreview() {
    Terminal1Theme {
        // Omits color, so the preview shows the default orange title.
        ReservationStatusCell("CUSTOMER NOTE", "Need to code sign pies to get on base.")
    }
}
