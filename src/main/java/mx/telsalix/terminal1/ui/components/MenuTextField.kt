package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mx.telsalix.terminal1.R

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
