/*
 * Shows one title and value pair as a full-width column, with the title above the value. The
 * preview lambda renders it with sample strings.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyRegular

internal val infoCellPreview: @Composable () -> Unit = {
    InfoCell (title = "title", value = "description")
}

/**
 * A labelled value: the title in small grey text above the value.
 */
@Composable
fun InfoCell(title: String, value: String) {
    // fillMaxWidth starts both texts at the container's left edge. The 8dp vertical padding adds
    // up to a 16dp gap between two stacked cells.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // The title uses the theme's button text style, recoloured to GreyRegular, so it reads as
        // a label.
        Text(
            text = title,
            color = GreyRegular,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.button
        )
        // The value uses body2 in Black, so it reads as the content under the label.
        Text(
            text = value,
            color = Black,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body2
        )
    }
}
