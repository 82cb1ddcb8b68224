/*
 * Renders a full-width column with an image, a bold title, a centered message, a primary action
 * button and a secondary cancel button, followed by a tall bottom gap. The component holds no
 * state. Both buttons only forward to the caller's `action` and `close` lambdas. When no
 * `cancelTitle` is passed, it resolves the cancel string resource during composition.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark

//region AlertSheet

@Composable
fun AlertSheet(
    image: Int,
    title: String,
    message: String,
    buttonTitle: String,
    cancelTitle: String = stringResource(id = R.string.cancel),
    action: () -> Unit,
    close: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // `image` must be a drawable resource id for `painterResource`. Because `size` comes
        // before `padding`, the box stays 200 by 200 dp and the picture is drawn in the inner 200
        // by 168 dp.
        Image(
            painter = painterResource(id = image),
            contentDescription = "Alert sheet image",
            modifier = Modifier
                .size(200.dp)
                .padding(vertical = 16.dp)
        )
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.h5,
            fontWeight = FontWeight.Bold,
            color = black
        )

        // Only the message sets centered alignment, so its wrapped lines center within the 16 dp
        // side padding.
        Text(
            text = message,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Normal,
            color = greyDark,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(height = 16.dp))

        // Enabled and loading are fixed literals, so this button cannot show a disabled or loading
        // state from here.
        PrimaryButton(text = buttonTitle, enabled = true, isLoading = false) { action() }

        Spacer(modifier = Modifier.height(height = 16.dp))

        // Tapping only calls `close`; hiding the sheet is up to the caller's lambda.
        SecondaryButton(text = cancelTitle) { close() }

        Spacer(modifier = Modifier.height(height = 88.dp))
    }
}
//endregion

//region Preview

@Preview
@Composable
fun AlertSheetPreview() {
    Terminal1Theme {
    }
}
//endregion
