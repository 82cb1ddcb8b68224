package mx.telsalix.terminal1.ui.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * MaterialTheme receives these as shapes; corner radii step up 8, 12 and 16 dp.
 */
val Shapes = Shapes(
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp)
)

/** Spacing around list content: twice the usual 16 dp. */
val largerPadding = 32.dp

/** The usual 16 dp inset on both axes. */
fun Modifier.doublePadding() = padding(horizontal = 16.dp, vertical = 16.dp)
