/*
 * Draws a circular shutter-style button: an outer ring that ignores touches around an inner filled
 * circle that runs onClick. A press on the inner circle drives both the fill color and the ring's
 * padding, so the inner circle darkens and grows while held.
 */
package mx.telsalix.terminal1.util.camera

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.bone
import mx.telsalix.terminal1.ui.theme.boneDark

/**
 * Pure representational button for Take Picture button.
 *
 * The first button should be disabled but needs to wrap the first enabled button for the
 * aesthetic
 */
@Composable
fun CapturePictureButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The inner Button gets this same source, so its presses drive the color and padding computed
    // here; remember keeps it across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    val backgroundColorCamera: Color = if (isPressed) boneDark else bone
    // This is the ring's content padding on every side, so dropping from 12dp to 8dp widens the
    // inner circle by 4dp on each side while pressed.
    val paddingBackground: Dp = if (isPressed) 8.dp else 12.dp

    // Its onClick is never called because the ring is disabled; its border stays bone.
    OutlinedButton(
        onClick = {},
        modifier = modifier,
        enabled = false,
        shape = CircleShape,
        border = BorderStroke(2.dp, bone),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = bone
        ),
        contentPadding = PaddingValues(paddingBackground)
    ) {
        // fillMaxSize makes the inner circle take all space left inside the ring's padding.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxSize(),
            interactionSource = interactionSource,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColorCamera
            )
        ) {}
    }
}

@Preview(
    showBackground = true,
    device = Devices.PIXEL_2
)
@Composable
fun PreviewCapturePictureButton() {
    Scaffold(
        modifier = Modifier
            .size(125.dp)
            .wrapContentSize()
    ) {
        // Shown with the default modifier and a no-op onClick.
        CapturePictureButton()
    }
}
