package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1_connection.model.Displayable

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

/** A plain string as a menu option. */
private class MenuItem(override val display: String) : Displayable

/**
 * Menu of plain strings, a GenericMenuTextField that keeps the picked item itself: the field shows
 * placeHolder until an item is picked, and each pick is passed to onClick.
 */
@Composable
fun MenuTextField(
    title: String,
    placeHolder: String,
    menuItems: List<String>,
    onClick: (String) -> Unit
) {
    var selected by remember { mutableStateOf<String?>(null) }

    GenericMenuTextField(
        value = MenuItem(selected ?: placeHolder),
        label = title,
        options = menuItems.map(::MenuItem),
        onItemSelected = { item ->
            item?.let {
                selected = it.display
                onClick(it.display)
            }
        }
    )
}
