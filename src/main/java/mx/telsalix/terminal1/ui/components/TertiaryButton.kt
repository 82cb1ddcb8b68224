/*
 * Draws a full-width orange button with a white semibold label and, while isLoading is true, a
 * small white spinner after the label. A caller who passes a modifier replaces the whole default
 * chain of full width, 52dp height and 16dp side padding, so they must restate any of those they
 * still want.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1.ui.theme.white

@Composable
fun TertiaryButton(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(52.dp)
        .padding(horizontal = 16.dp),
    text: String,
    labelStyle: TextStyle = MaterialTheme.typography.body1,
    enabled: Boolean = true,
    isLoading: Boolean? = false,
    onClick: () -> Unit
) {
    // disabledBackgroundColor is also orange, and the label is set to white directly, so a
    // disabled button looks the same as an enabled one; only its handling of taps differs.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = orange,
            contentColor = white,
            disabledBackgroundColor = orange,
        )
    ) {
        // Wrapping the label and spinner in one Row keeps them together as a single group inside
        // the button, with the spinner to the right of the text.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                fontWeight = FontWeight.SemiBold,
                color = white,
                style = labelStyle
            )
            // A null isLoading counts as not loading. The spinner does not disable the button, so
            // taps still call onClick.
            if (isLoading == true) {
                // The 28dp size includes both paddings, so the ring is drawn in the 16dp by 24dp
                // area left after the 12dp start gap and 4dp top offset (28 - 12 = 16, 28 - 4 =
                // 24).
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(28.dp)
                        .padding(start = 12.dp)
                        .padding(top = 4.dp),
                    strokeWidth = 2.dp,
                    color = white
                )
            }

        }
    }
}

/**
 * Shows the idle state, because isLoading keeps its false default and the click lambda does
 * nothing.
 */
@Preview
@Composable
fun TertiaryButtonPreview() {
    Terminal1Theme {
        TertiaryButton(
            text = "Hola mundo",
            labelStyle = MaterialTheme.typography.body1
        ) {

        }
    }
}
