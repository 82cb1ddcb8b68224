/*
 * Renders one tappable bottom sheet row with a black icon followed by black body1 text.
 */
package mx.telsalix.terminal1.util.camera

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.Black

/**
 * One tappable sheet row: the icon, then the text. The whole row calls onClick.
 */
@Composable
fun BottomSheetListItem(@DrawableRes icon: Int, text: String, onClick: () -> Unit) {
    // Clickable comes before padding, so the 16 dp padding is part of the tap area; in the other
    // order only the inner content would respond.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row text also serves as the icon's content description.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = text,
            modifier = Modifier.padding(end = 16.dp),
            tint = Black
        )
        // The text uses the same Black as the icon tint.
        Text(text = text, color = Black, style = MaterialTheme.typography.body1)
    }
}
