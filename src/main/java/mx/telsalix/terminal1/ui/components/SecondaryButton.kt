/*
 * Draws the alternative action button. Its default size, shape and spinner layout match
 * PrimaryButton, but it has a bone background, black content and a lighter bone background when
 * disabled. The preview stacks four variants separated by 16dp spacers, the last with a fixed
 * width.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.Bone
import mx.telsalix.terminal1.ui.theme.BoneLight
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * Sample enabled button with an empty click handler.
 */
internal val secondaryButtonPreview: @Composable () -> Unit = {
    SecondaryButton(text = "Login", enabled = true) { }
}

/**
 * [SecondaryButton]
 * ______________________________________________________________________
 * ┌──────────────┐
 * │     Label    │ ◄─── Required.
 * └──────────────┘ ◄─── Optional ProgressIndicator, shown when isLoading is true (default false).
 *
 * Built on [Button]
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(52.dp)
        .padding(horizontal = 16.dp),
    text: String,
    labelStyle: TextStyle = MaterialTheme.typography.body1,
    enabled: Boolean = true,
    isLoading: Boolean? = false,
    onClick: () -> Unit,
) {
    // A custom modifier replaces the default entirely. Callers lose the full width, 52dp height
    // and 16dp side padding unless they repeat them, as the last preview does.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Bone,
            contentColor = Black,
            disabledBackgroundColor = BoneLight,
        ),
    ) {
        // The Row centres the label and the 28dp spinner vertically.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text,
                color = Black,
                fontWeight = FontWeight.SemiBold,
                style = labelStyle,
            )
            // isLoading is nullable. Comparing it with true shows the spinner only for true, so
            // null behaves like false. Loading does not disable the button; only enabled does.
            if (isLoading == true) {
                // After size(28dp), the 12dp start and 4dp top paddings leave 16 by 24dp for the
                // ring and set it 12dp after the label.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(28.dp)
                        .padding(start = 12.dp)
                        .padding(top = 4.dp),
                    color = Black,
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}

@Preview
@Composable
fun SecondaryButtonPreview() {
    Terminal1Theme {
        Column {
            Spacer(modifier = Modifier.height(16.dp))
            // Defaults only: full width, 52dp high, no spinner.
            SecondaryButton(
                text = "Prueba Button",
                onClick = {},
            )
            Spacer(modifier = Modifier.height(16.dp))
            // isLoading false shows no spinner, the same as the default.
            SecondaryButton(
                text = "Prueba Button and falsy Spinner",
                isLoading = false,
                onClick = {},
            )
            Spacer(modifier = Modifier.height(16.dp))
            // isLoading true shows the spinner after the label, and the button stays enabled.
            SecondaryButton(
                text = "Prueba Button and truthy Spinner",
                isLoading = true,
                onClick = {},
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A 180dp width replaces fillMaxWidth, the 52dp height is repeated, and the side
            // padding is set to 0.
            SecondaryButton(
                text = "Prueba Button",
                modifier = Modifier
                    .width(180.dp)
                    .height(52.dp)
                    .padding(horizontal = 0.dp),
                onClick = {},
            )
        }
    }
}
