/*
 * A full-width row with 16dp of vertical padding that holds a spinner in the BoneDark colour.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.BoneDark

/**
 * A list row holding only a centred spinner, shown while the next page loads.
 */
@Composable
fun LoadingRow() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // An indeterminate spinner, since no progress value is passed; it keeps turning for as
        // long as the row is composed.
        CircularProgressIndicator(color = BoneDark)
    }
}
