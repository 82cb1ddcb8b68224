/*
 * Draws a full-width row with a short grey label followed by a 1 dp light grey line. The row is
 * vertically centred and has 16 dp of space above and below.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.GreyLight
import mx.telsalix.terminal1.ui.theme.GreyRegular

/**
 * A divider line that starts with a short grey label.
 */
@Composable
fun TextDivider(text: String) {
    // The row spans the whole width, so the Divider after the label fills whatever width the label
    // leaves.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 8 dp end padding keeps a gap between the label and the start of the line.
        Text(
            text = text,
            modifier = Modifier.padding(end = 8.dp),
            color = GreyRegular,
            style = MaterialTheme.typography.button
        )
        Divider(color = GreyLight, thickness = 1.dp)
    }
}
