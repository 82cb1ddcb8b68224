/*
 * Draws the app's main call-to-action: a black, rounded button with a white semibold label and,
 * while loading, a small white spinner after the label. Clicks go straight to onClick. The button
 * only greys out when enabled is false. SecondaryButton uses the same layout with bone colours.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyLight
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.White

/**
 * Sample with the localized login label and an empty click handler.
 */
internal val primaryButtonPreview: @Composable () -> Unit = {
    PrimaryButton(text = stringResource(id = R.string.login)) { }
}

/**
 * Passing a modifier replaces the whole default: full width, 52dp height and 16dp side padding.
 * Loading alone does not block clicks; only enabled does.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(52.dp)
        .padding(horizontal = 16.dp, vertical = 0.dp),
    text: String,
    labelStyle: TextStyle = MaterialTheme.typography.body1,
    enabled: Boolean = true,
    isLoading: Boolean? = false,
    onClick: () -> Unit
) {

    // The colours set black with white content when enabled and a GreyLight background when
    // disabled. The theme's large shape sets the corner rounding.
    androidx.compose.material.Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Black,
            contentColor = White,
            disabledBackgroundColor = GreyLight
        )
    ) {
        // The Row centres the label and the spinner vertically, so the 28dp spinner lines up with
        // the text.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text,
                color = White,
                fontWeight = FontWeight.SemiBold,
                style = labelStyle
            )
            // isLoading is nullable. Only true shows the spinner, and null acts like false.
            if (isLoading == true) {
                // size(28dp) comes before the paddings, so the 12dp start and 4dp top padding are
                // taken from those 28dp. That leaves 16 by 24dp for the ring and a 12dp gap after
                // the label.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(28.dp)
                        .padding(start = 12.dp)
                        .padding(top = 4.dp),
                    color = White,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PrimaryButtonPreview() {
    Terminal1Theme {

    }
}
