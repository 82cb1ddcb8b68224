package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.error
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.poppins
import mx.telsalix.terminal1_connection.model.Displayable

/**
 * Generic Composable for selectable menus.
 * @param modifier Custom modifiers for the composable.
 * @param value the current selected Item
 * @param deselectTitle text shown when nothing is selected; if set, an item to clear the selection is added.
 * @param label the title of the menu.
 * @param options the options to be displayed in the dropdown menu
 * @param onItemSelected lambda with the selected element, or null when the selection is cleared.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T : Displayable> GenericMenuTextField(
    modifier: Modifier = Modifier.padding(16.dp),
    value: T?,
    deselectTitle : String? = null,
    label: String,
    options: List<T>,
    onItemSelected: (T?) -> Unit,
) {
    // Open state lives here, so callers cannot open or close the menu.
    var expanded by remember { mutableStateOf(false) }

    // Tapping the field toggles the menu instead of only opening it.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier
    ) {
        // Shows the selected item's text, falls back to deselectTitle, then to an empty string.
        // The field is read-only and ignores typing, so the selection changes only through the
        // menu.
        OutlinedTextField(
            value = value?.display ?: deselectTitle ?: "",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            textStyle = TextStyle(
                color = black,
                fontSize = 16.sp,
                fontFamily = poppins
            ),
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                unfocusedIndicatorColor = greyRegular,
                errorIndicatorColor = error,
            )
        )

        // Dismissing by tapping outside only closes the menu; onItemSelected is not called.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // The clearing item is offered only when deselectTitle is set, and it sits above every
            // option.
            if (deselectTitle != null) {
                DropdownMenuItem(
                    onClick = {
                        onItemSelected(null)
                        expanded = false
                    }
                ) {
                    Text(text = deselectTitle)
                }
            }
            // With an empty options list the menu holds just the clearing item, or nothing at all.
            options.forEach { option ->
                DropdownMenuItem(
                    onClick = {
                        onItemSelected(option)
                        expanded = false
                    }
                ) {
                    Text(text = option.display)
                }
            }
        }
    }
}
