/*
 * Draws a full-width section label in grey, using the theme's button text style with normal weight
 * and a 16dp horizontal inset. A preview shows it inside the app theme, below a spacer.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.GreyRegular
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * [SectionHeader]
 * ______________________________________________
 *
 * Label: (Small/Button)                        ◄─── GreyRegular, 16dp horizontal padding
 */
@Composable
fun SectionHeader(text: String) {

    // The row fills the width, so the label sits at the start edge. With a single child,
    // Alignment.Top has no visible effect unless the row is given extra height.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        // The padding sits on the Text, so both sides get the 16dp inset. fontWeight overrides
        // whatever weight the button style carries.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = GreyRegular,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.button,
        )
    }
}

@Preview
@Composable
fun SectionHeaderPreview() {
    // Inside Terminal1Theme, MaterialTheme.typography.button is read within that theme's scope.
    Terminal1Theme {
        Column {
            // The 16dp spacer keeps the header from sitting flush against the preview's top edge.
            Spacer(modifier = Modifier.height(16.dp))
            SectionHeader(text = "Terminal 1")
        }
    }
}
