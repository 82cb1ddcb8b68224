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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.poppins

/**
 * Two sample menu items; the placeholder needs string resources to render.
 */
internal val menuTextFieldPreview: @Composable () -> Unit = {
    MenuTextField(
        title = "Selecciona",
        placeHolder = stringResource(id = R.string.active),
        menuItems = listOf("No sé", "Mucho cobro"), onClick = { }
    )
}

/**
 * Menu of plain strings, like GenericMenuTextField but keeping the picked item itself: the field
 * shows placeHolder until an item is picked, and each pick is passed to onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MenuTextField(
    title: String,
    placeHolder: String,
    menuItems: List<String>,
    onClick: (String) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    var selected by remember { mutableStateOf<String?>(null) }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = Modifier.padding(16.dp)
    ) {
        OutlinedTextField(
            value = selected ?: placeHolder,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            textStyle = TextStyle(
                color = black,
                fontSize = 16.sp,
                fontFamily = poppins
            ),
            label = { Text(title) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                unfocusedIndicatorColor = greyRegular,
            )
        )

        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            menuItems.forEach { item ->
                DropdownMenuItem(
                    onClick = {
                        selected = item
                        onClick(item)
                        expanded = false
                    }
                ) {
                    Text(text = item)
                }
            }
        }
    }
}
