/*
 * Renders a full-width vertical list with one row per item, pairing a localized label on the left
 * with a radio button on the right. The caller owns the selected value: a row shows as checked
 * only when its item equals selection, and a tap just reports that item through onItemClick.
 */
package mx.telsalix.terminal1.ui.screens.home.fast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1_connection.model.Displayable

@Composable
fun <T : Displayable> RadioOptions(
    items: List<T>,
    selection: T,
    onItemClick: (item: T) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows follow the order of items, and an empty list renders an empty column.
        for (item in items) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The display text only picks a string resource: exactly "Oficina" shows
                // R.string.office, and any other value, even another spelling, shows
                // R.string.meeting_room.
                Text(
                    text = stringResource (
                        when (item.display) {
                            "Oficina" -> R.string.office
                            else -> R.string.meeting_room
                        }
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = greyDark,
                    style = MaterialTheme.typography.body2
                )

                // Selection compares with equals, so every item in the list that equals selection
                // appears checked.
                RadioButton(
                    selected = item == selection,
                    onClick = { onItemClick(item) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = boneDark,
                        unselectedColor = greyRegular,
                        disabledColor = greyLight
                    )
                )
            }
        }
    }
}
