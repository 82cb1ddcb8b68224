/*
 * Draws a horizontal minus, number and plus control for an integer that the caller owns.
 * CounterButton holds no state of its own. Each tap passes count minus one or count plus one to
 * onChange. The shown number only changes when the caller stores that value and recomposes with
 * it. The preview wires up this loop with remembered state.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.greyDark

/**
 * No range is enforced: from 0 a decrement reports -1, and from Int.MAX_VALUE an increment wraps
 * to Int.MIN_VALUE under Kotlin Int arithmetic.
 */
@Composable
fun CounterButton(count: Int, onChange: (Int) -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Zero content padding leaves the whole fixed 40 dp circle for the icon.
        OutlinedButton(
            onClick = { onChange(count - 1) },
            modifier = Modifier.size(40.dp),
            shape = CircleShape,
            border = BorderStroke(1.dp, boneDark),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = boneDark
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_minus),
                contentDescription = "decrement"
            )
        }

        // The 32 dp minimum width keeps short numbers such as 5 and 10 at the same width, so the
        // plus button stays put; longer numbers can still widen the row.
        Text(
            text = count.toString(),
            style = MaterialTheme.typography.body2,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .defaultMinSize(minWidth = 32.dp),
            textAlign = TextAlign.Center,
            color = greyDark
        )

        // Mirrors the decrement button; only the delta and the icon differ.
        OutlinedButton(
            onClick = { onChange(count + 1) },
            modifier = Modifier.size(40.dp),
            shape = CircleShape,
            border = BorderStroke(1.dp, boneDark),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = boneDark
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = "increment"
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCounterButton() {
    Terminal1Theme {
        // remember keeps the count across recompositions, so taps in the preview persist; the
        // lambda below writes each reported value back.
        var count by remember {
            mutableStateOf(0)
        }
        CounterButton(count = count) { count = it }
    }
}
