/*
 * Draws a Material card for status messages. A single flag chooses both the background and border
 * colours. The text appears in semibold body2 black, and the optional message appears under it in
 * GreyDark using the button style.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.Error
import mx.telsalix.terminal1.ui.theme.ErrorLight
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.Success
import mx.telsalix.terminal1.ui.theme.SuccessLight

/**
 * One alert card: error colours when isError, success colours otherwise. A null message shows the
 * text alone. Tapping the card calls onPress.
 */
@Composable
fun Alert(isError: Boolean, text: String, message: String?, onPress: () -> Unit) {
    // Padding is applied before clickable, so the 16dp margin around the card does not react to
    // taps; only the card area does.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable { onPress() },
        shape = MaterialTheme.shapes.medium,
        backgroundColor = if (isError) ErrorLight else SuccessLight,
        border = BorderStroke(1.dp, if (isError) Error else Success)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = text,
                color = Black,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.body2
            )
            // With a null message the second Text is never composed, and the card shrinks to the
            // text alone.
            message?.let {
                Text(
                    text = it,
                    color = GreyDark,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}
