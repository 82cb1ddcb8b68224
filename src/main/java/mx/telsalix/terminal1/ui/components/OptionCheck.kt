/*
 * Draws one selectable option as a full-width row: the option's display text on the left and a
 * checkbox on the right. The checkbox only mirrors option.isSelected. Toggling it hands the new
 * value to action and changes nothing here, so the caller must update the option for the tick to
 * change.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import mx.telsalix.terminal1.domain.home.spaces.Selectable
import mx.telsalix.terminal1.ui.theme.BoneDark
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1_connection.model.Displayable

@Composable
fun <T : Displayable> OptionCheck(option: Selectable<T>, action: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the text take all width the checkbox leaves, which pins the checkbox to
        // the row's right edge.
        Text(
            text = option.value.display,
            modifier = Modifier.weight(1f),
            color = GreyDark,
            style = MaterialTheme.typography.body2
        )
        // Only the checked colour is overridden with BoneDark; the other checkbox colours keep the
        // Material defaults.
        Checkbox(
            checked = option.isSelected,
            onCheckedChange = { action(it) },
            colors = CheckboxDefaults.colors(
                checkedColor = BoneDark
            ),
        )
    }
}
