/*
 * Draws a page header with a bold, left-aligned h3 title and, only when a subtitle is given, a
 * grey subtitle2 line beneath it, stacked in a full-width column with 16dp side padding.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.greyDark

@Composable
fun HeaderNavigation(
    title: String,
    subtitle: String? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This 16dp top padding is the only space above the header, since the column adds no
        // vertical padding.
        Text(
            text = title,
            modifier = Modifier.padding(top = 16.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.h3,
        )

        // With a null subtitle nothing follows the title, so the header has no 16dp gap at the
        // bottom.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(bottom = 16.dp),
                color = greyDark,
                style = MaterialTheme.typography.subtitle2,
            )
        }
    }
}
