/*
 * Wraps content in MaterialTheme using the palette, Typography and Shapes from this package, and
 * also exposes a few of those styles under named objects for screens that read them directly.
 */
package mx.telsalix.terminal1.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = Black,
    primaryVariant = Black,
    secondary = Bone,
)

private val LightColorPalette = lightColors(
    primary = Black,
    primaryVariant = Black,
    secondary = Bone,
)

@Composable
fun Terminal1Theme(content: @Composable () -> Unit) {

    // The light palette is chosen on every call, whatever the system dark-mode setting.
    val colors = LightColorPalette

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}

/** Styles some screens read by name, as Terminal1Theme.typography.X and Terminal1Theme.colors.X. */
object Terminal1Theme {
    object typography {
        /**
         * Same style as Typography.subtitle1: Poppins, normal weight, 18 sp, black.
         */
        val mainHeader = Typography.subtitle1
        val regularButton = Typography.button
    }
    object colors {
        val t1TextPrimary = Black
    }
}
